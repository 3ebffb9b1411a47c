/*
 * Shows the app's display label and version name on a screen with a title bar, where the back
 * button only finishes the activity. Both values are read from the package manager for this app's
 * own package. The presenter it builds is never called in this class, and both view callbacks are
 * empty.
 */
package cn.selrolix.ctxx_anezhu.view.activity;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import cn.selrolix.ctxx_anezhu.R;
import cn.selrolix.ctxx_anezhu.app.bean.BookBean;
import cn.selrolix.ctxx_anezhu.app.bean.ChapterBean;
import cn.selrolix.ctxx_anezhu.app.bean.ComicBean;
import cn.selrolix.ctxx_anezhu.base.activity.BaseActivity;
import cn.selrolix.ctxx_anezhu.contract.CreatOrderContract;
import cn.selrolix.ctxx_anezhu.presenter.CreatOrderPresenter;

import java.util.List;

/**
 * "关于我们" from SetUpActivity: the app's name and version.
 */
public class AboutActivity extends BaseActivity<CreatOrderContract.IPresenter> implements CreatOrderContract.IView {

    @Override
    protected void initPresenter() {
        // BaseActivity is typed on a presenter, and this screen reuses CreatOrderPresenter like
        // the other activities in this package.
        mPresenter = new CreatOrderPresenter(activity, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.title_name)).setText("关于我们");
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.about_name)).setText(pm.getApplicationLabel(getApplicationInfo()));
        try {
            // The package info is requested with flags 0. If the lookup throws, the version view
            // keeps whatever text the layout gives it.
            String versionName = pm.getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.about_version)).setText("版本 " + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // our own package is always installed
        }
    }

    @Override
    public void showData(BookBean book, List<ChapterBean> chapterList, List<BookBean> bookList, List<ComicBean> comicList) {
    }

    @Override
    public void showLoadFail(String msg) {
    }
}
