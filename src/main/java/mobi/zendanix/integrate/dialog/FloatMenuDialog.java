/*
 * Shows a small, centered, transparent dialog with no title and three icons in a row. Tapping the
 * first two opens the user center or the service page through an intent to this app; the third
 * opens the logout URL through WebUtil. Every icon tap then closes the dialog. The constructor
 * configures the window before it builds the layout. onClick compares the clicked view with the
 * three stored icon fields to choose the action.
 */
package mobi.zendanix.integrate.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sdklm.zendanix.sdk.ui.view.util.DisplayUtil;

import mobi.zendanix.integrate.game.method.GameMethod;
import mobi.zendanix.integrate.resource.ResourceLoader;
import mobi.zendanix.integrate.util.UrlConfig;
import mobi.zendanix.integrate.util.WebUtil;
import mobi.zendanix.judge.ActionResolver;

public class FloatMenuDialog extends Dialog implements View.OnClickListener {

	/**
	 * Starts every page opened from onClick and launchTarget.
	 */
	private Activity activity;

    private ImageView userIcon;
    private ImageView serviceIcon;
    private ImageView logoutIcon;

    public FloatMenuDialog(Activity activity) {
        super(activity);
        this.activity = activity;

        // 设置窗口属性
        setupWindow();
        // Order matters: setupWindow calls requestFeature, which the platform accepts only before
        // content is set, and buildLayout calls setContentView.
        buildLayout(activity);
    }

    /**
     * 设置窗口属性。
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window.setGravity(Gravity.CENTER);
        // This assignment replaces every flag already in the attributes with the fullscreen flag
        // alone.
        params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        params.x = 0;
        params.y = 0;

        window.setAttributes(params);

        this.setCanceledOnTouchOutside(true);
    }

    /**
     * 构造布局。
     */
    private void buildLayout(Context context) {

    	RelativeLayout body = new RelativeLayout(context);

    	// set body
    	RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(DisplayUtil.dipToPx(context, 58f)* 3 + DisplayUtil.dipToPx(context, 22f)* 2,
        		 DisplayUtil.dipToPx(context, 58f)+ DisplayUtil.dipToPx(context, 22f));
    	// The size set above is 3*58+2*22 = 218 dip wide and 58+22 = 80 dip high, each term
    	// converted to pixels separately before summing; this rule centers the body in the window.
    	bodyParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    	body.setGravity(Gravity.CENTER_HORIZONTAL);
    	body.setBackgroundDrawable(ResourceLoader.getNinePatchDrawable(context, "float_big_bg.9.png"));
    	setContentView(body, bodyParams);

    	// icon row
    	LinearLayout tabChooseLayout = new LinearLayout(context);
    	tabChooseLayout.setGravity(Gravity.CENTER);
    	tabChooseLayout.setOrientation(LinearLayout.HORIZONTAL);
    	RelativeLayout.LayoutParams tabChooseLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dipToPx(getContext(), 56f));
    	tabChooseLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        // All three icons share this one params object, so any change to it resizes or re-spaces
        // every icon.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                 DisplayUtil.dipToPx(getContext(), 40f),
                 DisplayUtil.dipToPx(getContext(), 40f));
        // With 9 dip side margins each 40 dip icon takes 58 dip, so the three use 174 dip of the
        // 218 dip width.
        buttonParams.setMargins(
        		DisplayUtil.dipToPx(getContext(), 9f),
        		DisplayUtil.dipToPx(getContext(), 10f),
        		DisplayUtil.dipToPx(getContext(), 9f),
        		DisplayUtil.dipToPx(getContext(), 10f));

        userIcon = new ImageView(getContext());
        Drawable userDrawable = ResourceLoader.getDrawable("user_icon.png");
        userIcon.setLayoutParams(buttonParams);
        userIcon.setBackgroundDrawable(userDrawable);
        userIcon.setOnClickListener(this);
        tabChooseLayout.addView(userIcon);

        serviceIcon = new ImageView(getContext());
        Drawable serviceDrawable = ResourceLoader.getDrawable("service_icon.png");
        serviceIcon.setLayoutParams(buttonParams);
        serviceIcon.setBackgroundDrawable(serviceDrawable);
        serviceIcon.setOnClickListener(this);
        tabChooseLayout.addView(serviceIcon);

        logoutIcon = new ImageView(getContext());
        Drawable logoutDrawable = ResourceLoader.getDrawable("logout_icon.png");
        logoutIcon.setLayoutParams(buttonParams);
        logoutIcon.setBackgroundDrawable(logoutDrawable);
        logoutIcon.setOnClickListener(this);
        tabChooseLayout.addView(logoutIcon);

        body.addView(tabChooseLayout, tabChooseLayoutParams);
    }

	@Override
	public void onClick(View v) {
		// Identity comparison with the stored fields picks the action; a click from any other view
		// matches nothing and leaves the dialog open.
		if (v == userIcon) {
			launchTarget(UrlConfig.userCenterUrl, "");
			dismiss();
		}
		else if (v == serviceIcon) {
			// The service page gets an extra query fragment in its data extra, while the user
			// center gets an empty string.
			launchTarget(UrlConfig.serviceUrl, "&floatbox=1");
			dismiss();
		}
		else if (v == logoutIcon) {
			String url = UrlConfig.logoutUrl;

			// A missing activity or an empty logout URL skips opening the page, but the dialog
			// still closes.
			if (activity != null && !TextUtils.isEmpty(url)) {

				WebUtil.openUrl(activity, url, true, "");
			}
			dismiss();
		}
	}

	private void launchTarget(String url, String data){
		Intent intent = new Intent();
		// setPackage limits the implicit intent to this app's own package.
		intent.setAction(ActionResolver.getAction(1));
		intent.setPackage(getContext().getPackageName());
		intent.putExtra("url", url);
		intent.putExtra("data", data);
		// Besides url and data, the target gets close set to true and the channel label from
		// GameMethod.
		intent.putExtra("close", true);

		intent.putExtra("channel_label", GameMethod.getInstance().getChannelLabel());
		activity.startActivity(intent);
	}
}
