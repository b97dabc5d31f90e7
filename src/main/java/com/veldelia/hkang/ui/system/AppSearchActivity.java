/*
 * Search screen: the user types a keyword or taps a chip from history or suggestions, and each
 * route posts a sticky event holding the keyword and the current type, then opens AppListActivity.
 * type starts at "1" and the radio group changes it. Suggestions arrive once from getLikeNet
 * through httpResponse with request tag 1, while history is read from Token on every onResume and
 * after clearing. Picking rbPDD also calls auth, whose reply in response may open the returned
 * address.
 */
package com.veldelia.hkang.ui.system;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.base.BaseParameter;
import com.veldelia.hkang.bean.ResAuthBean;
import com.veldelia.hkang.bean.SearchLikeBean;
import com.veldelia.hkang.https.HttpRxListener;
import com.veldelia.hkang.https.RtRxOkHttp;
import com.veldelia.hkang.utils.StringUtils;
import com.veldelia.hkang.utils.Token;
import com.veldelia.hkang.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import rx.Observable;

@Bind(layoutId = R.layout.fragment_app)
public class AppSearchActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, HttpRxListener, View.OnKeyListener, RxJavaCallBack {
    /**
     * Search type code sent with each search; onCheckedChanged maps rbTB to "1", rbQuan to "2",
     * rbPDD to "3" and rbJD to "6".
     */
    private String type = "1";
    @BindView(R.id.ll_histroy)
    LinearLayout llHistroy;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.rgroup)
    RadioGroup rgroup;
    @BindView(R.id.sToolbar)
    Toolbar sToolbar;
    /**
     * Working copy of the history from Token, refilled by setSearchData before each redraw.
     */
    private List<String> histroyList = new ArrayList<>();

    @Override
    public void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(sToolbar);
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        rgroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void initData() {
        getLikeNet();
    }

    /**
     * 猜你喜欢
     */
    private void getLikeNet() {
        BaseParameter parameter = BaseParameter.getHashMap();
        Observable<SearchLikeBean> data = RtRxOkHttp.getApiService().getSearchLikeNet(parameter);
        // Request tag 1 is how httpResponse recognises this reply.
        RtRxOkHttp.getInstance().createRtRx(this, data, this, 1);
    }

    @Override
    public void httpResponse(Object object, boolean isSucess, int requestTag) {
        // A failed request or a code other than 200 leaves the suggestion area as it was.
        if (isSucess) {
            switch (requestTag) {
                case 1:
                    SearchLikeBean searchLikeBean = (SearchLikeBean) object;
                    if (searchLikeBean.getCode() == 200) {
                        setLike(searchLikeBean.getResult());
                    }
                    break;

            }
        }
    }

    /**
     * 搜索历史
     */
    private void setHistory(List<String> history) {
        // Old chips are removed first, so calling this again redraws rather than appends.
        llHistroy.removeAllViews();
        TagLayout mTagLayout = new TagLayout(this);
        for (int index = 0; index < history.size(); index++) {
            String contents = history.get(index);
            TextView tx = new TextView(this);
            tx.setText(contents);
            tx.setMaxLines(1);
            tx.setEllipsize(TextUtils.TruncateAt.END);
            tx.setTextColor(getResources().getColor(R.color.gray46));
            // Chips wider than 260 dp are cut with an ellipsis on their single line; the margins
            // of 10 are in pixels, not dp.
            tx.setMaxWidth(StringUtils.dp2px(this, 260f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            tx.setTextSize(12f);
            tx.setGravity(Gravity.CENTER);
            tx.setLayoutParams(params);
            tx.setBackgroundResource(R.drawable.txt_search);
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // type is read when the chip is tapped, not when it was built, so switching
                    // the radio afterwards still applies; contents is fixed per chip.
                    postSticky(null, contents, type);
                    goTo(AppListActivity.class);
                }
            });
            mTagLayout.addView(tx);
        }
        llHistroy.addView(mTagLayout);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here shows history added by a search made before leaving the screen.
        setSearchData();
    }

    /**
     * 猜你喜欢
     */
    private void setLike(List<SearchLikeBean.ResultBean> result) {
        // Same chip building as setHistory, but from suggestion names and into llSearch.
        llSearch.removeAllViews();
        TagLayout mTagLayout = new TagLayout(this);
        for (int index = 0; index < result.size(); index++) {
            String contents = result.get(index).getName();
            TextView tx = new TextView(this);
            tx.setText(contents);
            tx.setMaxLines(1);
            tx.setEllipsize(TextUtils.TruncateAt.END);
            tx.setTextColor(getResources().getColor(R.color.gray46));
            tx.setMaxWidth(StringUtils.dp2px(this, 260f));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            tx.setTextSize(12f);
            tx.setGravity(Gravity.CENTER);
            tx.setLayoutParams(params);
            tx.setBackgroundResource(R.drawable.txt_search);
            tx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postSticky(null, contents, type);
                    goTo(AppListActivity.class);
                }
            });
            mTagLayout.addView(tx);
        }
        llSearch.addView(mTagLayout);
    }

    @OnClick({R.id.ivBack, R.id.tvSearch, R.id.iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
            case R.id.tvSearch:
                // Empty text only shows a toast; otherwise the keyword goes into history before
                // the sticky event is posted and the list opens.
                if (!TextUtils.isEmpty(StringUtils.getText(etSearch))) {
                    Token.addHistory(StringUtils.getText(etSearch));
                    postSticky(null, StringUtils.getText(etSearch), type);
                    goTo(AppListActivity.class);
                } else {
                    toast("请先输入搜索内容");
                }
                break;
            case R.id.iv_del:
                // After clearing, setSearchData reloads from Token, which hides the history
                // section when the list comes back empty.
                Token.closeHistory();
                setSearchData();
                break;

        }
    }

    /**
     * 设置搜索历史数据
     */
    private void setSearchData() {
        histroyList.clear();
        histroyList.addAll(Token.getHistory());
        if (histroyList.size() > 0) {
            llHistroy.setVisibility(View.VISIBLE);
            setHistory(histroyList);
        } else {
            llHistroy.setVisibility(View.GONE);
        }
        // Set on every call; a view keeps only one key listener, so repeats just replace it.
        etSearch.setOnKeyListener(this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of Enter searches, so one press does not run twice; both branches
        // return true to consume it, while other keys return false so the field still handles
        // them.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            String text = StringUtils.getText(etSearch);
            if (!TextUtils.isEmpty(text)) {
                Token.addHistory(text);
                postSticky(null, StringUtils.getText(etSearch), type);
                goTo(AppListActivity.class);
            } else {
                toast("请先输入搜索内容");
            }
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbTB:
                type = "1";
                break;
            case R.id.rbQuan:
                type = "2";
                break;
            case R.id.rbPDD:
                type = "3";
                // Choosing "3" also requests auth; its reply is handled in response under the tag
                // "auth".
                sHttpManager.auth(this, TOKEN, this);
                break;
            case R.id.rbJD:
                type = "6";
                break;
        }
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean) {
        this.bean = bean;
    }

    @Override
    public void response(Object object, String TAG) {
        switch (TAG) {
            case "auth":
                ResAuthBean auth = gson(object, ResAuthBean.class);
                if (auth.getCode().equals("200")) {
                    // A result of "1" does nothing; any other result is treated as an address to
                    // open with ACTION_VIEW, but only if the package named here is installed,
                    // otherwise a toast asks to install it first.
                    if (!auth.getResult().equals("1")) {
                        if (!XUtils.isAppInstalled(this.getApplicationContext(), "com.xunmeng.pinduoduo")) {
                            toast("您尚未安装拼多多，请安装拼多多后，再领取");
                            return;
                        }

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(auth.getResult())));
                    }
                } else {
                    // Any code other than "200" shows the server message.
                    toast(auth.getMsg());
                }
                break;
        }
    }

    @Override
    public void error(String error) {

    }
}
