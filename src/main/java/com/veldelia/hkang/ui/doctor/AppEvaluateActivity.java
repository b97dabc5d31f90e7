/*
 * Lists health evaluations fetched with sHttpManager.evaluate in a vertical RecyclerView. Tapping
 * an item posts that item's url and name as a sticky event and opens AppSystemWebActivity.
 * evaluateList is filled by response and read by onItemClick.
 */
package com.veldelia.hkang.ui.doctor;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.EvaluateListAdapter;
import com.veldelia.hkang.bean.ResEvaluateBean;
import com.veldelia.hkang.ui.web.AppSystemWebActivity;

import java.util.List;

@Bind(layoutId = R.layout.activity_evaluate_layout)
public class AppEvaluateActivity extends BaseActivity implements RxJavaCallBack, XRecyclerAdapter.ItemClickListener {
    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;

    /**
     * Set on each successful response; null until then.
     */
    private List<ResEvaluateBean.ResultBean> evaluateList;

    @Override
    protected void initView() {
        setTitleText("健康测评");

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new XRecyclerViewDecoration(10,0,10,0));
    }

    @Override
    protected void initData() {
        // Unlike the other requests in this package, no token is passed.
        sHttpManager.evaluate(this,this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void response(Object o, String tag) {
        ResEvaluateBean resEvaluateBean = gson(o, ResEvaluateBean.class);

        // On an error code only the message is shown, and no adapter is attached.
        if (codeError(resEvaluateBean.getCode())) {
            toast(resEvaluateBean.getMsg());
            return;
        }

        evaluateList = resEvaluateBean.getResult();

        // A null or empty result attaches no adapter, so the list stays blank and no clicks can
        // arrive.
        if (evaluateList != null && evaluateList.size() > 0) {
            EvaluateListAdapter evaluateListAdapter = new EvaluateListAdapter(this, evaluateList, R.layout.ui_evaluate_item_layout);
            mRecycler.setAdapter(evaluateListAdapter);
            evaluateListAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void error(String message) {
        toast(message);
    }

    @Override
    public void onItemClick(int position) {
        // position indexes evaluateList as it was when the adapter was built; both use the same list
        // object.
        ResEvaluateBean.ResultBean resultBean = evaluateList.get(position);

        // The event is posted before navigating, so it is already waiting when the web screen
        // registers.
        postSticky(null,resultBean.getUrl(),resultBean.getName());
        goTo(AppSystemWebActivity.class);
    }
}
