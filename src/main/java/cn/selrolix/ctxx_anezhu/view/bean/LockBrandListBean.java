package cn.selrolix.ctxx_anezhu.view.bean;

/**
 * The locks of one lock-platform account: the same shape as LockListBean.
 */
public class LockBrandListBean extends LockListBean {
}
