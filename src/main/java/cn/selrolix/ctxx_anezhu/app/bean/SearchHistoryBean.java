package cn.selrolix.ctxx_anezhu.app.bean;

/**
 * Named only as a type by the contracts' view methods; nothing in this app fills it.
 */
public class SearchHistoryBean {
}
