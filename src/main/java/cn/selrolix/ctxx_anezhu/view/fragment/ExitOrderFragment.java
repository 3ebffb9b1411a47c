package cn.selrolix.ctxx_anezhu.view.fragment;

/**
 * The "已退房" tab of OrderListActivity: the orders of check_state "3".
 */
public class ExitOrderFragment extends OrderTabFragment {

    public ExitOrderFragment() {
        super("3");
    }
}
