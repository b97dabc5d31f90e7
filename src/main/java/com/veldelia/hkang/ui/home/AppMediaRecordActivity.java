/*
 * An order list screen. initData shows a progress dialog and posts the user token to
 * app/video/lists. onSuccess and onError both hide that dialog first; then the result list fills a
 * MediaRecordAdapter, or a message is shown. No click listeners are set.
 */
package com.veldelia.hkang.ui.home;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.request.HttpCallback;
import com.bridador.base.request.OkHttpUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.MediaRecordAdapter;
import com.veldelia.hkang.bean.ResMediaRecordBean;
import com.lzy.imagepicker.util.Utils;

import java.util.HashMap;
import java.util.List;

@Bind(layoutId = R.layout.ui_media_record)
public class AppMediaRecordActivity extends BaseActivity implements HttpCallback{

    @BindView(R.id.mMediaRecord) RecyclerView mMediaRecord;

    @Override
    protected void initView() {
        setTitleText("我的订单");
        mMediaRecord.setLayoutManager(new LinearLayoutManager(this));
        mMediaRecord.addItemDecoration(new XRecyclerViewDecoration(Utils.dp2px(this, 15), 0, 0, 0));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // This dialog must be closed on both the success and the error path, which is why each
        // callback starts with hideProgressDialog.
        showProgressDialog("加载中..", 0);
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", TOKEN);
        OkHttpUtils.with(this).url("app/video/lists").addParams(map).call(this);
    }

    @Override
    public void onSuccess(String info, String flag) {
        hideProgressDialog();
        ResMediaRecordBean bean = gson(info, ResMediaRecordBean.class);
        // A non-"200" code shows the server message and leaves the list empty.
        if (!bean.getCode().equals("200")){
            toast(bean.getMsg());
            return;
        }
        List<ResMediaRecordBean.ResultBean> result = bean.getResult();
        // A null or empty result shows "No orders yet" instead of setting an adapter.
        if (null != result && result.size() > 0){
            MediaRecordAdapter adapter = new MediaRecordAdapter(this, result, R.layout.ui_media_record_item);
            mMediaRecord.setAdapter(adapter);
        }else{
            hint("暂无订单", 2, true);
        }
    }

    @Override
    public void onError(Exception e, String flag) {
        hideProgressDialog();
        toast(e.getMessage());
    }
}
