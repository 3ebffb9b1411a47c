package cn.selrolix.ctxx_anezhu.view.fragment;

/**
 * The "已入住" tab of OrderListActivity: the orders of check_state "2".
 */
public class EnterOrderFragment extends OrderTabFragment {

    public EnterOrderFragment() {
        super("2");
    }
}
