/*
 * Lets the user change their nickname. change stores the trimmed-or-raw text from getText in name
 * and rejects an empty name, or one longer than 8 characters, with a hint dialog. Otherwise it
 * sends the name with the token from SPUtils. On a "200" code, response passes that same stored
 * name to postSticky and shows an exit dialog, so name must be set by change before the request
 * goes out.
 */
package com.veldelia.hkang.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bridador.base.base.BaseActivity;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.bean.ResChangeNameBean;
import com.veldelia.hkang.utils.SPUtils;

@Bind(layoutId = R.layout.app_change_name_activity)
public class AppChangeNameActivity extends BaseActivity implements View.OnClickListener, RxJavaCallBack {
    @BindView(R.id.sName)
    EditText sName;
    @BindView(R.id.sChange)
    TextView sChange;
    /**
     * The nickname last sent; response reuses it after success instead of reading it from the
     * reply.
     */
    private String name;

    @Override
    protected void initView() {
        setTitleText("修改昵称");
    }

    @Override
    protected void initListener() {
        sChange.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sChange:
                change();
                break;
        }
    }

    private void change() {
        name = getText(sName);
        if (isEmpty(name)) {
            XUtils.hintDialog(this, "昵称不能为空", 2);
            return;
        }
        // length counts UTF-16 units: 8 Chinese characters pass, while a 9-letter name such as
        // "abcdefghi" is rejected.
        if (name.length() > 8) {
            XUtils.hintDialog(this, "昵称过长", 2);
            return;
        }
        sHttpManager.changeName(this, SPUtils.getToken(), name, this);
    }

    @Override
    public void response(Object response, String tag) {
        showLog(response.toString());
        // response ignores tag, since this screen sends only the one request.
        ResChangeNameBean changeNameBean = gson(response, ResChangeNameBean.class);
        if (!changeNameBean.getCode().equals("200")) {
            XUtils.hintDialog(this, "修改失败", 2);
            return;
        }
        postSticky(null, name);
        XUtils.hintDialogExit(this, "昵称修改成功", 1);
    }

    @Override
    public void error(String error) {
        toast(error);
    }
}
