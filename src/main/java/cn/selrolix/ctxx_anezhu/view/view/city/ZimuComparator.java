package cn.selrolix.ctxx_anezhu.view.view.city;

import java.util.Comparator;

public class ZimuComparator implements Comparator<String> {

	/**
	 * Same "@" and "#" rule as PinyinComparator. "热" sorts after "@" and before the letters.
	 */
	public int compare(String o1, String o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		// 获取ascii值使用compareTo
		//按照姓名首字母进行排序
		if(o1.equals(o2)){
			return 0;
		}else if(o1.equals("@") ||o2.equals("#")){
			return -1;
		}else if(o1.equals("#") ||o2.equals("@")){
			return 1;
		}else if(o1.equals("热")){
			return -1;
		}else if(o2.equals("热")){
			return 1;
		}else {
			return o1.compareTo(o2);
		}

	}

}
