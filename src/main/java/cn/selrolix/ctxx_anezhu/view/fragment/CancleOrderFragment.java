package cn.selrolix.ctxx_anezhu.view.fragment;

/**
 * The "已取消" tab of OrderListActivity: the orders of check_state "4".
 */
public class CancleOrderFragment extends OrderTabFragment {

    public CancleOrderFragment() {
        super("4");
    }
}
