/*
 * Assigns AppChatImageActivity's mImage from the view with that id, searching the decor view by
 * default; unbind clears it once, and a second unbind throws IllegalStateException.
 */
package com.veldelia.hkang.ui.doctor;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.veldelia.hkang.R;

public class AppChatImageActivity_ViewBinding implements Unbinder
{
	private AppChatImageActivity target;
	public AppChatImageActivity_ViewBinding(AppChatImageActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	public AppChatImageActivity_ViewBinding(AppChatImageActivity target, View source)
	{
		this.target = target;
		target.mImage = Utils.findRequiredViewAsType(source, R.id.mImage, "field 'mImage'", ImageView.class);
	}
	@Override
	public void unbind()
	{
		AppChatImageActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mImage = null;
	}
}
