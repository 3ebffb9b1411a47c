/*
 * Acts as a small menu for sub-account management. Three bound rows share the activity's single
 * click listener: back closes the screen, while the other two open the role screen and the
 * sub-account screen. The presenter is created but not called from this code.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;

import java.util.List;

public class SubAccountActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView,View.OnClickListener{

    @BindView(R.id.sub_title_back)
    RelativeLayout subTitleBack;
    @BindView(R.id.sub_role)
    RelativeLayout subRole;
    @BindView(R.id.sub_child)
    RelativeLayout subChild;
    @Override
    protected void initPresenter() {
        mPresenter=new CreatOrderPresenter(activity,this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sub_account;
    }

    @Override
    protected void initView() {
        super.initView();
        subTitleBack.setOnClickListener(this);
        subRole.setOnClickListener(this);
        subChild.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Each row is told apart by its view id. Ids not listed do nothing.
        switch (v.getId()){
            case R.id.sub_title_back:
                finish();//子账号返回
                break;
            case R.id.sub_role://角色管理
                Intent in = new Intent(this, RoleActivity.class);
                startActivity(in);
                break;
            case R.id.sub_child://子账号
                Intent sub = new Intent(this, SubActivity.class);
                startActivity(sub);
                break;
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {

    }

    @Override
    public void showLoadFail(final String msg) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups search the window's decor view, which holds the three rows only after the
        // layout is set.
        ButterKnife.bind(this);
    }
}
