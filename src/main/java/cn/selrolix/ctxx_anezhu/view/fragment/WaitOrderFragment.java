package cn.selrolix.ctxx_anezhu.view.fragment;

/**
 * The "待入住" tab of OrderListActivity: the orders of check_state "1".
 */
public class WaitOrderFragment extends OrderTabFragment {

    public WaitOrderFragment() {
        super("1");
    }
}
