/*
 * Orders CityBean rows by sort letter. "@" sorts before all others and "#" after all others.
 */
package cn.selrolix.ctxx_anezhu.view.view.city;

import java.util.Comparator;

public class PinyinComparator implements Comparator<CityBean> {

	/**
	 * Equal letters give 0 before the special cases run. So for "@" against "#" the result is -1,
	 * and "A" against "C" falls through to compareTo.
	 */
	public int compare(CityBean o1, CityBean o2) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
		// 获取ascii值使用compareTo
			//按照姓名首字母进行排序
			if(o1.getSortLetters().equals(o2.getSortLetters())){
				return 0;
			}
			if(o1.getSortLetters().equals("@") ||o2.getSortLetters().equals("#")){
				return -1;
			}else if(o1.getSortLetters().equals("#") ||o2.getSortLetters().equals("@")){
				return 1;
			}else{
				return o1.getSortLetters().compareTo(o2.getSortLetters());
			}

	}

}
