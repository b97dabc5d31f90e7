/*
 * Collects a question text and any number of pictures, then passes them to dossier selection.
 * Pictures come from the camera or album after a permission request and are decoded into bitmaps
 * shown in a grid, with their file paths kept in imgs. bitmaps keeps an add tile as its last
 * entry, so picture i sits at index i in both lists. Before moving on, next() checks the text
 * length and the user's level and experience; onResume refreshes that experience from the server.
 * Server replies come back through response() by tag and fill the upgrade dialog, the experience
 * value or the top and hint images.
 */
package com.veldelia.hkang.ui.doctor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bridador.base.AppConstant;
import com.bridador.base.base.BaseActivity;
import com.bridador.base.bean.EventBean;
import com.bridador.base.dialog.XDialog;
import com.bridador.base.interfaces.Bind;
import com.bridador.base.interfaces.RxJavaCallBack;
import com.bridador.base.recycler.XRecyclerAdapter;
import com.bridador.base.recycler.XRecyclerViewDecoration;
import com.bridador.base.utils.AppUtils;
import com.bridador.base.utils.XUtils;
import com.veldelia.hkang.R;
import com.veldelia.hkang.adapter.CasePicAdapter;
import com.veldelia.hkang.bean.ResAskBgBean;
import com.veldelia.hkang.bean.ResUpDialogBean;
import com.veldelia.hkang.bean.ResUserInfoBean;
import com.veldelia.hkang.ui.system.AppNewVipActivity;
import com.veldelia.hkang.ui.system.AppUpVIPActivity;
import com.veldelia.hkang.utils.CameraUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：用户提问页面
 */
@Bind(layoutId = R.layout.activity_ask_layout)
public class AppAskActivity extends BaseActivity implements XRecyclerAdapter.ItemClickListener, View.OnClickListener , CasePicAdapter.OnDeleteListener, RxJavaCallBack {
    @BindView(R.id.mIcons)
    RecyclerView mIcons;
    @BindView(R.id.mDesc)
    EditText mDesc;
    @BindView(R.id.mIconHint)
    TextView mIconHint;
    @BindView(R.id.mBack)
    FrameLayout mBack;
    @BindView(R.id.mNext)
    TextView mNext;
    @BindView(R.id.mTool)
    Toolbar mTool;
    @BindView(R.id.mTopImg)
    ImageView mTopImg;
    @BindView(R.id.mHintImg)
    ImageView mHintImg;
    /**
     * Bottom dialog with camera, photo and cancel buttons, all routed to onClick.
     */
    private XDialog mAvatarDialog;
    private CasePicAdapter picAdapter;
    /**
     * bitmaps holds the picked pictures followed by the add tile, which stays last; pickedBitmaps
     * is a copy without the tile, made when a picture is opened.
     */
    private List<Bitmap> bitmaps , pickedBitmaps;
    /**
     * File paths of the picked pictures, in the same order as bitmaps without its trailing tile.
     * Both lists get inserts at 0 and removals at the same position, which keeps them aligned.
     */
    private List<String> imgs;
    /**
     * Uri the camera writes to, set in permissionSuccess and read back in onActivityResult; null
     * until the camera has been started.
     */
    private Uri camera;
    /**
     * Upgrade dialog, filled from the up_dialog reply; its buttons and close icon are handled in
     * onClick.
     */
    private XDialog mUp;

    private ImageView mImg1 , mImg2;
    private TextView mBtn1 , mBtn2 , mBtn3;
    private LinearLayout mNewUserLayout;



    @Override
    protected void initView() {
        hideTitleBar();
        hideTitleBarLine();
        supportToolBar(mTool);
        imgs = new ArrayList<>();
        mAvatarDialog = mDialogManager.bottom(this, R.layout.bottom_update_icon_layout);
        mAvatarDialog.setText(R.id.camera , "相机");

        mUp = mDialogManager.center(this, R.layout.ui_up_vip_dialog);
        mImg1 = mUp.getView(R.id.mImg1);
        mImg2 = mUp.getView(R.id.mImg2);

        mNewUserLayout = mUp.getView(R.id.mNewUserLayout);
        mBtn1 = mUp.getView(R.id.mBtn1);
        mBtn2 = mUp.getView(R.id.mBtn2);
        mBtn3 = mUp.getView(R.id.mBtn3);


        // One column while only the add tile is shown; it switches to three once a picture is
        // added and back to one when the last picture is deleted.
        mIcons.setLayoutManager(new GridLayoutManager(this , 1));
        mIcons.addItemDecoration(new XRecyclerViewDecoration(0 , 0 , 20 , 20));
        // Seeds the list with the add tile, so at start the adapter shows just that tile and
        // bitmaps.size() - 1 counts the pictures.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources() , R.drawable.icon_add_pic , null);
        bitmaps = new ArrayList<>();
        bitmaps.add(bitmap);
        picAdapter = new CasePicAdapter(this , bitmaps , R.layout.ui_case_pic_item_layout);
        picAdapter.setOnDeleteListener(this);
        mIcons.setAdapter(picAdapter);

        // Registers for the sticky EventBean that info() stores and onResume reads.
        initEventBus(this);
    }

    @Override
    protected void initListener() {
        mBack.setOnClickListener(this);
        mNext.setOnClickListener(this);
        picAdapter.setOnItemClickListener(this);
        mAvatarDialog.setOnClickListener(R.id.camera , this);
        mAvatarDialog.setOnClickListener(R.id.photo , this);
        mAvatarDialog.setOnClickListener(R.id.cancel , this);
        mBtn1.setOnClickListener(this);
        mBtn2.setOnClickListener(this);
        mBtn3.setOnClickListener(this);
        mUp.setOnClickListener(R.id.mDialogClose , this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A sticky event tagged should_close ends this screen on return; otherwise user info is
        // fetched again so that experience is current for next().
        if (null != bean && !isEmpty(bean.getTag()) && bean.getTag().equals("should_close")){
            onBackPressed();
        }else{
            sHttpManager.userInfo(this , TOKEN , "user_info" , this);
        }
    }

    @Override
    protected void initData() {
        // Loads the background pictures; its reply is handled by the default branch of response().
        sHttpManager.getAskBg(this , this);
    }

    @Override
    public void onItemClick(int position) {
        // The last cell is the add tile, so tapping it opens the source dialog. Any other cell
        // opens the viewer with the pictures alone; for example, with two pictures and the tile,
        // position 1 sends both pictures with the tag "1".
        if (position == bitmaps.size() - 1){
            mAvatarDialog.show();
        }else{
            pickedBitmaps = new ArrayList<>();
            for (int j = 0; j < bitmaps.size() - 1; j++) {
                pickedBitmaps.add(bitmaps.get(j));
            }
            postSticky(pickedBitmaps , String.valueOf(position));
            goTo(AppImagesActivity.class);
        }
    }
    /**
     * Experience from the last successful user_info reply. It stays 0 until such a reply arrives,
     * so a level 1 user meets the upgrade gate in next() until then.
     */
    private int experience;

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mBack:
                onBackPressed();
                break;

            case R.id.mNext:
                next();
                break;

            case R.id.cancel:
                mAvatarDialog.dismiss();
                break;

            case R.id.camera:
                // The camera or album is launched only from permissionSuccess, once the matching
                // permission is granted.
                requestPermission(AppConstant.CAMERA_REQUEST_PERMISSIONS , AppConstant.CAMERA_PERMISSION_REQUEST_CODE);
                break;

            case R.id.photo:
                requestPermission(AppConstant.PHOTO_REQUEST_PERMISSIONS , AppConstant.PHOTO_PERMISSION_REQUEST_CODE);
                break;

            case R.id.mDialogClose:
                mUp.dismiss();
                break;

            case R.id.mBtn2:
                // mBtn2 opens the trial page with a NEW_USER tag, while mBtn1 and mBtn3 pass the
                // androidInfo of the last up_dialog reply to the membership page.
                postSticky(null , "NEW_USER");
                goTo(AppUpVIPActivity.class);
                mUp.dismiss();
                break;

            case R.id.mBtn1:
            case R.id.mBtn3:
                postSticky(androidInfo);
                goTo(AppNewVipActivity.class);
                mUp.dismiss();
                break;
        }
    }

    private void next() {
        String desc = getText(mDesc);
        // The checks run in order: at least 10 characters, then the level and experience gate, and
        // only then is the AskVo built. A 9-character description stops here.
        if (desc.length() < 10){
            showHint("问题描述少于10个字，请详细描述后再提交");
            return;
        }
        // 等级为1且没有经验值时，弹出升级提示
        if (s.getInt("USER_LEVEL") == 1 && experience <= 0){
            // Requests the upgrade dialog content instead of continuing; the dialog is shown once
            // the reply is handled in response().
            sHttpManager.upDialog(this , TOKEN , this);
            return;
        }
        AskVo vo = new AskVo();
        vo.setContent(desc);
        vo.setImgs(imgs);
        // Every added picture, without the trailing add tile, in the same order as imgs.
        vo.setBitmaps(new ArrayList<>(bitmaps.subList(0 , bitmaps.size() - 1)));
        postSticky(vo , "ask");
        goTo(AppSelectDossierActivity.class);
    }

    @Override
    protected void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode){
            case AppConstant.CAMERA_PERMISSION_REQUEST_CODE:
                // 启动相机
                camera = CameraUtils.camera(this);
                break;

            case AppConstant.PHOTO_PERMISSION_REQUEST_CODE:
                // 获取相册
                AppUtils.getAvatarFormAlbum(this);
                break;
        }
        // Closes the source dialog after either launch.
        mAvatarDialog.dismiss();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only when request code 16 returns OK and a camera Uri is stored. The stream is
        // opened before anything is added, so a missing file adds to neither list.
        if (requestCode == 16 && resultCode == RESULT_OK && null != camera){
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(camera));
                // Inserting at 0 in both lists keeps the add tile last and imgs aligned with
                // bitmaps.
                imgs.add(0 , XUtils.getImagePath(this , camera));
                bitmaps.add(0 , bitmap);
                mIconHint.setVisibility(View.GONE);
                mIcons.setLayoutManager(new GridLayoutManager(this , 3));
                picAdapter.notifyDataSetChanged();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }

        // Album result: only a non-null Intent is read, and its data Uri must be non-null or
        // requireNonNull throws.
        if (requestCode == AppUtils.REQUEST_ALBUM && null != data){
            Bitmap picked;
            try {
                picked = BitmapFactory.decodeStream(getContentResolver().openInputStream(Objects.requireNonNull(data.getData())));
                imgs.add(0 , XUtils.getImagePath(this , data.getData()));
                bitmaps.add(0 , picked);
                mIconHint.setVisibility(View.GONE);
                mIcons.setLayoutManager(new GridLayoutManager(this , 3));
                picAdapter.notifyDataSetChanged();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDelete(int position) {
        // position must be a picture, not the add tile, because imgs has no entry for the tile.
        // Removing from both lists at the same index keeps them aligned.
        bitmaps.remove(position);
        imgs.remove(position);
        // Only the add tile is left, so the hint shows again and the grid returns to one column.
        if (bitmaps.size() == 1){
            mIconHint.setVisibility(View.VISIBLE);
            mIcons.setLayoutManager(new GridLayoutManager(this , 1));
        }
        picAdapter.notifyDataSetChanged();
    }

    /**
     * Dialog data from the last up_dialog reply, used when mBtn1 or mBtn3 is pressed.
     */
    private ResUpDialogBean.ResultBean.AndroidBean androidInfo;

    @Override
    public void response(Object data, String tag) {
        switch (tag){
            case "user_info":
                setUserInfo(data);
                break;

            case "up_dialog":
                ResUpDialogBean bean = gson(data , ResUpDialogBean.class);
                androidInfo = bean.getResult().getAndroid();
                glide(androidInfo.getIcon_1() , mImg1);
                glide(androidInfo.getIcon_2() , mImg2);
                mBtn1.setText(androidInfo.getUp());
                mBtn2.setText(androidInfo.getTest());
                mBtn3.setText(androidInfo.getUp());
                // show == 1 shows the new-user block and hides mBtn3; any other value hides the
                // block and shows mBtn3.
                int show = androidInfo.getShow();
                mNewUserLayout.setVisibility(show == 1 ? View.VISIBLE : View.GONE);
                mBtn3.setVisibility(show == 1 ? View.GONE : View.VISIBLE);
                mUp.show();
                break;

            default: // 获取图片
                ResAskBgBean bgBean = gson(data , ResAskBgBean.class);
                // A code other than 200 shows the server message and leaves both images unchanged.
                if (!bgBean.getCode().equals("200")){
                    toast(bgBean.getMsg());
                    return;
                }
                List<ResAskBgBean.ResultBean> result = bgBean.getResult();
                // The first picture is the top banner and the second, when there is one, the hint.
                if (null != result && result.size() > 0){
                    glide(result.get(0).getPic() , mTopImg);
                    if (result.size() > 1){
                        glide(result.get(1).getPic() , mHintImg);
                    }
                }
                break;
        }
    }

    /**
     * experience is stored only for code 200; any other code leaves it at its previous value.
     */
    private void setUserInfo(Object data) {
        ResUserInfoBean bean = gson(data , ResUserInfoBean.class);
        ResUserInfoBean.ResultBean result = bean.getResult();
        if (!bean.getCode().equals("200")){
            toast("信息获取失败");
        }else{
            experience = result.getExperience();
        }
    }

    @Override
    public void error(String error) {
        toast(error);
    }

    @Subscribe(sticky = true)
    public void info(EventBean bean){
        this.bean = bean;
    }
}
