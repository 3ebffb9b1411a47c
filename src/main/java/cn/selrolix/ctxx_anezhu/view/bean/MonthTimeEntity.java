package cn.selrolix.ctxx_anezhu.view.bean;

public class MonthTimeEntity {
}
