/*
 * Connects AppChatActivity's annotated view fields to real views. The one-argument constructor
 * searches the window's decor view, the two-argument one any given view, and each field is
 * assigned the view carrying its id. findRequiredViewAsType throws an exception naming the field
 * when the id is missing or the view has another type. unbind nulls the target and every bound
 * field.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppChatActivity_ViewBinding implements Unbinder
{
	private AppChatActivity target;
	public AppChatActivity_ViewBinding(AppChatActivity target)
	{
		// Searches the activity's whole window, so setContentView must already have inflated the
		// layout.
		this(target, target.getWindow().getDecorView());
	}
	public AppChatActivity_ViewBinding(AppChatActivity target, View source)
	{
		this.target = target;
		target.mChatList = Utils.findRequiredViewAsType(source, R.id.mChatList, "field 'mChatList'", RecyclerView.class);
		target.mContent = Utils.findRequiredViewAsType(source, R.id.mContent, "field 'mContent'", EditText.class);
		target.mSend = Utils.findRequiredViewAsType(source, R.id.mSend, "field 'mSend'", Button.class);
		target.mContainer = Utils.findRequiredViewAsType(source, R.id.mContainer, "field 'mContainer'", LinearLayout.class);
		target.mBaseBack = Utils.findRequiredViewAsType(source, R.id.mBaseBack, "field 'mBaseBack'", FrameLayout.class);
		target.mTitleText = Utils.findRequiredViewAsType(source, R.id.mTitleText, "field 'mTitleText'", TextView.class);
		target.mAdd = Utils.findRequiredViewAsType(source, R.id.mAdd, "field 'mAdd'", ImageView.class);
		target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
		target.mPhoto = Utils.findRequiredViewAsType(source, R.id.mPhoto, "field 'mPhoto'", ImageView.class);
		target.mCamera = Utils.findRequiredViewAsType(source, R.id.mCamera, "field 'mCamera'", ImageView.class);
		target.llAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'llAdd'", LinearLayout.class);
		target.mGoOn = Utils.findRequiredViewAsType(source, R.id.mGoOn, "field 'mGoOn'", LinearLayout.class);
		target.mChatBottom = Utils.findRequiredViewAsType(source, R.id.mChatBottom, "field 'mChatBottom'", LinearLayout.class);
	}
	@Override
	public void unbind()
	{
		AppChatActivity target = this.target;
		// target doubles as the bound flag: it becomes null only in unbind, so a second call fails
		// instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mChatList = null;
		target.mContent = null;
		target.mSend = null;
		target.mContainer = null;
		target.mBaseBack = null;
		target.mTitleText = null;
		target.mAdd = null;
		target.bottomLayout = null;
		target.mPhoto = null;
		target.mCamera = null;
		target.llAdd = null;
		target.mGoOn = null;
		target.mChatBottom = null;
	}
}
