package cn.selrolix.ctxx_anezhu.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.view.activity.OrderListActivity;

/**
 * A tab of OrderListActivity: OrderListActivity fills orderListRecycler with the orders of the
 * tab's check_state. Reloaded on every resume, so an order changed in its detail screen moves tab.
 * Each tab keeps its own class and ViewBinding.
 */
public abstract class OrderTabFragment extends Fragment {
    @BindView(R.id.order_list_recycler)
    public RecyclerView orderListRecycler;
    Unbinder unbinder;
    private final String checkState;

    OrderTabFragment(String checkState) {
        this.checkState = checkState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((OrderListActivity) getActivity()).query(checkState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
