package cn.selrolix.ctxx_anezhu.view.fragment;

/**
 * The "全部" tab of OrderListActivity: the orders of check_state "0".
 */
public class AllOrderFragment extends OrderTabFragment {

    public AllOrderFragment() {
        super("0");
    }
}
