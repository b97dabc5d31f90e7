/*
 * Wraps an XBannerView pager in a layout inflated from a resource that adds a row of indicator
 * dots and a description text. The constructor reads the dot drawables, size, spacing, gravity and
 * the bar's background color from styled attributes. setAdapter passes the item adapter to the
 * pager, builds one dot per item and attaches a page listener. That listener moves the selected
 * dot, updates the description and forwards events to an optional BannerChangeListener. The
 * timing, playback and click methods pass their values straight to the pager.
 */
package com.bridador.base.banner;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bridador.base.R;

public class XBanner extends RelativeLayout {

    private Context              mContext;
    private XBannerAdapter       mBannerAdapter;
    private XBannerView          mBannerView;
    private LinearLayout         mIndicatorDot;
    private TextView             mDesc;
    private Drawable             mIndicatorSelectDrawable, mIndicatorNormalDrawable;
    private BannerChangeListener mBannerChangeListener;
    private int mDotGravity      = 0;
    private int mDotSize         = 8;
    private int mDotDistance     = 4;
    /**
     * As an ARGB color, 0 is fully transparent, so without the attribute the indicator bar has no
     * visible background.
     */
    private int mBottomColor     = 0;
    /**
     * Index of the dot drawn as selected. It is set to 0 when the dots are rebuilt and otherwise
     * kept reduced by the item count.
     */
    private int mCurrentPosition = 0;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated before init so that init can find the child views by id.
        inflate(context, R.layout.x_banner_indication_layout, this);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        mDesc = findViewById(R.id.mDesc);
        mBannerView = findViewById(R.id.mBannerView);
        mIndicatorDot = findViewById(R.id.mIndicatorDot);
        RelativeLayout mIndicatorLayout = findViewById(R.id.mIndicatorLayout);

        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.XBanner);
        Drawable indicatorSelectDrawable = tp.getDrawable(R.styleable.XBanner_dotSelectColor);
        Drawable indicatorNormalDrawable = tp.getDrawable(R.styleable.XBanner_dotNormalColor);

        mDotGravity = tp.getInt(R.styleable.XBanner_dotGravity, mDotGravity);
        // Dimension attributes come in pixels; the dp defaults are turned into pixels here too.
        mDotSize = (int) tp.getDimension(R.styleable.XBanner_dotSize, dip2px(mDotSize));
        mDotDistance = (int) tp.getDimension(R.styleable.XBanner_dotDistance, dip2px(mDotDistance));
        mBottomColor = tp.getColor(R.styleable.XBanner_bottomColor, mBottomColor);

        // Red and white are the fallback dot drawables when the attributes are absent.
        if (indicatorSelectDrawable == null) {
            indicatorSelectDrawable = new ColorDrawable(Color.RED);
        }
        if (indicatorNormalDrawable == null) {
            indicatorNormalDrawable = new ColorDrawable(Color.WHITE);
        }
        tp.recycle();

        mIndicatorSelectDrawable = indicatorSelectDrawable;
        mIndicatorNormalDrawable = indicatorNormalDrawable;

        mIndicatorLayout.setBackgroundColor(mBottomColor);
    }

    /**
     * Each call replaces the page listener of the previous call, so a page selection is handled
     * once however often the adapter is set.
     */
    public void setAdapter(XBannerAdapter adapter) {
        mBannerView.clearOnPageChangeListeners();
        mBannerAdapter = adapter;
        mBannerView.setAdapter(mBannerAdapter);
        //初始化指示点
        initIndicator();

        mBannerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
                if (mBannerChangeListener != null) {
                    mBannerChangeListener.onBannerSelected(position);
                }
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mBannerChangeListener != null) {
                    mBannerChangeListener.onBannerScrolled(position, positionOffset);
                }
            }
        });

        // The pager jumps to its start page inside mBannerView.setAdapter, before this listener
        // exists, so no selection event fires for it. Item 0's description is therefore set here
        // by hand.
        mDesc.setText(mBannerAdapter.getBannerDesc(0));
        mBannerView.startPlay();
    }

    public void setOnBannerChangeListener(BannerChangeListener mBannerChangeListener) {
        this.mBannerChangeListener = mBannerChangeListener;
    }

    private void initIndicator() {
        int count = mBannerAdapter.getCount();
        mIndicatorDot.setGravity(getGravity(mDotGravity));
        // Old dots are removed so a new adapter does not leave extra dots behind; the first dot is
        // the selected one again.
        mIndicatorDot.removeAllViews();
        mCurrentPosition = 0;
        for (int i = 0; i < count; i++) {
            XBannerIndicator imageView = new XBannerIndicator(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mDotSize, mDotSize);
            params.leftMargin = params.rightMargin = mDotDistance;
            imageView.setLayoutParams(params);
            //默认选中第一个
            if (i == 0) {
                imageView.setDrawable(mIndicatorSelectDrawable);
            } else {
                imageView.setDrawable(mIndicatorNormalDrawable);
            }
            mIndicatorDot.addView(imageView);
        }
    }

    private void pageSelected(int position) {
        // The old dot is cleared before mCurrentPosition is overwritten.
        XBannerIndicator lastView = (XBannerIndicator) mIndicatorDot.getChildAt(mCurrentPosition);
        lastView.setDrawable(mIndicatorNormalDrawable);

        // Pager positions are large because the pager starts at count*1000, so the modulo turns
        // them into a dot index. For example, with 5 items, position 5003 selects dot 3.
        mCurrentPosition = position % mBannerAdapter.getCount();
        XBannerIndicator currentView = (XBannerIndicator) mIndicatorDot.getChildAt(mCurrentPosition);
        currentView.setDrawable(mIndicatorSelectDrawable);

        mDesc.setText(mBannerAdapter.getBannerDesc(mCurrentPosition));
    }

    /**
     * Converts dp to pixels using the display density, and the cast truncates. For example, 8 dp
     * at density 2.0 gives 16 px.
     */
    private int dip2px(int dp) {
        Resources r = getResources();
        DisplayMetrics dm = r.getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    /**
     * Sets the pause in milliseconds between automatic page turns. It returns this so that calls
     * can be chained.
     */
    public XBanner setDuration(int duration) {
        mBannerView.setDuration(duration);
        return this;
    }

    /**
     * Sets how many milliseconds each page-turn animation lasts, through the pager's custom
     * scroller.
     */
    public XBanner setRollSpeed(int rollSpeed) {
        mBannerView.setRollSpeed(rollSpeed);
        return this;
    }

    public void startPlay() {
        mBannerView.startPlay();
    }

    public void stopPlay() {
        mBannerView.stopPlay();
    }

    /**
     * Returns the raw pager position, not an item index. Take it modulo the item count to get the
     * item.
     */
    public int getCurrentItem() {
        return mBannerView.getCurrentItem();
    }

    public void setOnBannerClickListener(XBannerView.OnBannerClickListener listener) {
        mBannerView.setOnBannerClickListener(listener);
    }

    /**
     * Both callbacks receive the raw pager position, not reduced by the item count.
     * onBannerScrolled also receives the fraction of the way to the next page.
     */
    public interface BannerChangeListener {
        public void onBannerSelected(int position);
        public void onBannerScrolled(int position, float positionOffset);
    }

    /**
     * Maps -1 to START and 1 to END. Any other dotGravity value gives CENTER.
     */
    private int getGravity(int gravity) {
        switch (gravity) {
            case -1:
                return Gravity.START;
            case 1:
                return Gravity.END;
            default:
                return Gravity.CENTER;
        }
    }
}
