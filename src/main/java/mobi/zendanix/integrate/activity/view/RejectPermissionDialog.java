/*
 * Shown after a denied permission request, it tells the user they refused and offers to reopen the
 * app's settings page. The close icon and cancel text both run closeDialog, which reports the
 * dismissal, passes on the grant results captured at creation, and finishes the activity. The
 * settings choice also reports dismissal but leaves the activity open; it launches settings with
 * request code 9101, so PermissionsManager.onActivityResult rechecks when the user returns. When
 * showSkip is false, the close icon, cancel text and button divider are hidden, and settings is
 * the only way forward.
 */
package mobi.zendanix.integrate.activity.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import mobi.zendanix.integrate.resource.ImageLoader;
import mobi.zendanix.integrate.util.DensityUtils;

public class RejectPermissionDialog extends Dialog {

    private final Activity activity;
    private final PermissionListener listener;
    /**
     * Holds the array from the system callback, passed unchanged to the listener if the user
     * skips.
     */
    private final int[] grantResults;
    private final boolean showSkip;

    public RejectPermissionDialog(Activity activity, PermissionListener permissionListener, int[] grantResults, boolean isShowSkip) {
        super(activity);
        this.activity = activity;
        this.listener = permissionListener;
        this.grantResults = grantResults;
        this.showSkip = isShowSkip;
        // Same order as ExplainPermissionDialog: the window feature request inside initWindow has
        // to happen before setContentView in buildView.
        initWindow();
        buildView(activity);
    }

    private void buildView(Context context) {
        int leftAndRight = DensityUtils.dip2px(context, 18);
        int topAndBottom = DensityUtils.dip2px(context, 21);//上下间距
        int padding = DensityUtils.dip2px(context, 5);
        LinearLayout linearLayout = new LinearLayout(context);
        // The root is 208 units tall, against 308 for the explanation dialog, since only one
        // message and the button row must fit.
        int height = DensityUtils.dip2px(context, 208);
        int width = DensityUtils.dip2px(context, 308);
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(width ,height);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(llparams);
        linearLayout.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout, llparams);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlparams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 25),
                DensityUtils.dip2px(getContext(), 25)
        );
        ImageView close = new ImageView(context);
        close.setLayoutParams(closeParams);
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setImageDrawable(ImageLoader.loadDrawable("x.png"));
        close.setPadding(padding, padding, padding, padding);
        if(!showSkip) {
            close.setVisibility(View.GONE);
        }
        relativeLayout.addView(close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });



        linearLayout.addView(relativeLayout);


        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setLayoutParams(titleParams);
        title.setText("你已选择拒绝获取权限，如果需要更改请前往设置页面中手动更改");
        title.setTextSize(16);
        // With weight 1, the message takes whatever height the 208-unit root has left, pushing the
        // divider and buttons to the bottom; CENTER_VERTICAL centers the text inside that space.
        titleParams.weight = 1;
        title.setTextColor(Color.BLACK);
        titleParams.setMargins(leftAndRight, leftAndRight, leftAndRight, topAndBottom);
        linearLayout.addView(title);

        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 1)
        );
        lineParams.setMargins(0, 0, 0, 0);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.GRAY);
        linearLayout.addView(line);

        LinearLayout bottomItem = new LinearLayout(context);
        LinearLayout.LayoutParams bottomItemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        bottomItem.setLayoutParams(bottomItemParams);
        bottomItem.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(bottomItem);

        TextView cancel = new TextView(context);
        // Width 0 with weight 1 on both buttons splits the row evenly around the one-unit divider.
        // When cancel and the divider are GONE, confirm is the only weighted child and spans the
        // full width.
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);

        cancel.setLayoutParams(cancelParams);
        cancel.setGravity(Gravity.CENTER);
        cancel.setText("取消");
        cancel.setTextSize(18);
        cancelParams.setMargins(0,topAndBottom,0, topAndBottom);
        cancel.setTextColor(Color.GRAY);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeDialog();
            }
        });
        if(!showSkip) {
            cancel.setVisibility(View.GONE);
        }
        bottomItem.addView(cancel);

        View line2 = new View(context);
        LinearLayout.LayoutParams lineParams2 = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 1),
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        line2.setLayoutParams(lineParams2);
        line2.setBackgroundColor(Color.GRAY);
        if(!showSkip) {
            line2.setVisibility(View.GONE);
        }
        bottomItem.addView(line2);

        TextView confirm = new TextView(context);
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1);

        confirmParams.setMargins(0,topAndBottom,0, topAndBottom);
        confirm.setLayoutParams(confirmParams);
        confirm.setGravity(Gravity.CENTER);
        confirm.setText("更改设置");
        confirm.setTextSize(18);
        confirm.setTextColor(Color.RED);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissal is reported before the settings page opens, but the listener gets no
                // result here; the result comes later from the recheck after the user returns.
                dismiss();
                notifyDismissed();
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                    activity.startActivityForResult(intent, 9101);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    String text = "跳转失败，请前往设置页面中手动授予权限";
                    Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
                }

            }
        });
        bottomItem.addView(confirm);
    }

    /**
     * Called on both exit paths, always before any result reaches the listener.
     */
    private void notifyDismissed() {
        listener.onDialogDismissed();
    }


    /**
     * Same window setup as ExplainPermissionDialog: transparent, untitled, centered, and not
     * cancelable by back key or outside touch, so only the button handlers close it.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();

        // 这里设置了宽度
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);

        // 取消标题
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);

        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; // 设置为全屏
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    /**
     * Dismissing before finishing keeps the dialog from outliving the activity that owns its
     * window. The listener then sees onDialogDismissed followed by onPermissionsResult with the
     * original denied results.
     */
    private void closeDialog() {
        dismiss();
        notifyDismissed();
        listener.onPermissionsResult(grantResults);
        activity.finish();
    }
}
