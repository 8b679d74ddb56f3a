/*
 * Builds a fixed-size, non-cancelable dialog in code, without a layout resource, that tells the
 * user why phone-state and SD-card storage access are needed before the system permission prompt
 * appears. The constructor stores the permission array, sets up the window, then assembles the
 * view tree. Either the top-right close icon or the bottom acknowledge text dismisses the dialog
 * and launches RequestPermissionActivity with that array as the "permissions" extra. The array
 * only travels to that activity; the rows shown are hard-coded and do not change with its
 * contents.
 */
package mobi.zendanix.integrate.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import mobi.zendanix.integrate.resource.ImageLoader;
import mobi.zendanix.integrate.util.DensityUtils;

public class ExplainPermissionDialog extends Dialog {
    /**
     * Passed unchanged into the intent and never read for display.
     */
    private String[] permissions;
    /**
     * Held from the constructor argument so the click handlers can build the intent and start the
     * activity.
     */
    private Context context;

    public ExplainPermissionDialog(Context context, String[] permissions) {
        super(context);
        this.context = context;
        this.permissions = permissions;
        // initWindow must run before buildView. It calls requestFeature, which Android only
        // accepts before any content is set, and buildView calls setContentView; swapping the two
        // calls throws during construction.
        initWindow();
        buildView(context);

    }

    private void buildView(Context context) {
        // Every size below passes through DensityUtils.dip2px. leftAndRight serves as the side
        // margin, the title's top margin and the gap right of each icon; topAndBottom is the space
        // under the title and under each row.
        int leftAndRight = DensityUtils.dip2px(context, 18);
        int topAndBottom = DensityUtils.dip2px(context, 21);//上下间距
        int padding = DensityUtils.dip2px(context, 5);
        LinearLayout linearLayout = new LinearLayout(context);
        // The root is fixed at 308 by 308 units, both here and in setContentView. The window
        // itself wraps content, so these values set the dialog's real size, and any added row must
        // fit inside it.
        int height = DensityUtils.dip2px(context, 308);
        int width = DensityUtils.dip2px(context, 308);
        LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(width, height);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(llparams);
        linearLayout.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout, llparams);

        // The RelativeLayout header row exists so the close icon can be pinned to the right edge
        // with ALIGN_PARENT_RIGHT.
        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rlparams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(rlparams);

        RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 25),
                DensityUtils.dip2px(getContext(), 25)
        );
        ImageView close = new ImageView(context);
        close.setPadding(padding, padding, padding, padding);
        close.setLayoutParams(closeParams);
        // addRule after setLayoutParams still takes effect, because the view holds this same
        // params object and reads it at layout time.
        closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        close.setImageDrawable(ImageLoader.loadDrawable("x.png"));
        relativeLayout.addView(close);
        // Closing does not skip the request. Like the acknowledge text, it dismisses and then
        // starts the permission activity, so the dialog has no exit that avoids the system prompt.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                startRequestPermissionActivity();
            }
        });


        linearLayout.addView(relativeLayout);

        TextView title = new TextView(context);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(titleParams);
        title.setText("为了给您提供流畅、优质的游戏体验，需要您同意获取读以下的权限和信息：");
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        titleParams.setMargins(leftAndRight, leftAndRight, leftAndRight, topAndBottom);
        linearLayout.addView(title);

        // Each permission row is a horizontal item: a 42-unit icon with a right margin, then a
        // vertical column with a black heading over a gray explanation. The second group below
        // repeats the same structure with storage text.
        LinearLayout item1 = new LinearLayout(context);
        LinearLayout.LayoutParams itemParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item1.setLayoutParams(itemParams1);
        item1.setOrientation(LinearLayout.HORIZONTAL);
        itemParams1.setMargins(leftAndRight, 0, leftAndRight, topAndBottom);
        linearLayout.addView(item1);

        ImageView icon1 = new ImageView(context);
        LinearLayout.LayoutParams iconParams1 = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 42), DensityUtils.dip2px(context, 42)
        );
        iconParams1.setMargins(0, 0, leftAndRight, 0);
        icon1.setLayoutParams(iconParams1);
        icon1.setImageDrawable(ImageLoader.loadDrawable("phone.png"));
        item1.addView(icon1);

        LinearLayout messageItem1 = new LinearLayout(context);
        LinearLayout.LayoutParams messageItemParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageItem1.setLayoutParams(messageItemParams1);
        messageItem1.setOrientation(LinearLayout.VERTICAL);
        item1.addView(messageItem1);

        TextView title1 = new TextView(context);
        LinearLayout.LayoutParams titleParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title1.setLayoutParams(titleParams1);
        title1.setText("读手机状态权限:");
        title1.setTextSize(16);
        title1.setTextColor(Color.BLACK);
        messageItem1.addView(title1);

        TextView message1 = new TextView(context);
        LinearLayout.LayoutParams messageParams1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        message1.setLayoutParams(messageParams1);
        message1.setText("用于保障你的游戏信息安全");
        message1.setTextColor(Color.GRAY);
        messageItem1.addView(message1);

        /**
         * 第二组
         */
        LinearLayout item2 = new LinearLayout(context);
        LinearLayout.LayoutParams itemParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        item2.setLayoutParams(itemParams2);
        item2.setOrientation(LinearLayout.HORIZONTAL);
        itemParams2.setMargins(leftAndRight, 0, leftAndRight, topAndBottom);
        linearLayout.addView(item2);

        ImageView icon2 = new ImageView(context);
        LinearLayout.LayoutParams iconParams2 = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(context, 42), DensityUtils.dip2px(context, 42)
        );
        iconParams2.setMargins(0, 0, leftAndRight, 0);
        icon2.setLayoutParams(iconParams2);
        icon2.setImageDrawable(ImageLoader.loadDrawable("sd.png"));
        item2.addView(icon2);

        LinearLayout messageItem2 = new LinearLayout(context);
        LinearLayout.LayoutParams messageItemParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        messageItem2.setLayoutParams(messageItemParams2);
        messageItem2.setOrientation(LinearLayout.VERTICAL);
        item2.addView(messageItem2);

        TextView title2 = new TextView(context);
        LinearLayout.LayoutParams titleParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        title2.setLayoutParams(titleParams2);
        title2.setText("SD卡存储权限:");
        title2.setTextSize(16);
        title2.setTextColor(Color.BLACK);
        messageItem2.addView(title2);

        TextView message2 = new TextView(context);
        LinearLayout.LayoutParams messageParams2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        message2.setLayoutParams(messageParams2);
        message2.setText("便于游戏进行更新");
        message2.setTextColor(Color.GRAY);
        messageItem2.addView(message2);

        // A one-unit gray divider separates the rows from the acknowledge text.
        View line = new View(context);
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtils.dip2px(context, 1)
        );
        lineParams.setMargins(0, 0, 0, 0);
        line.setLayoutParams(lineParams);
        line.setBackgroundColor(Color.GRAY);
        linearLayout.addView(line);

        TextView iKnow = new TextView(context);
        LinearLayout.LayoutParams iKnowParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
        );
        iKnow.setLayoutParams(iKnowParams);
        // Height 0 with weight 1 gives this text all vertical space left in the 308-unit root
        // after the header, title, rows and divider; gravity CENTER keeps the label in the middle
        // of that area.
        iKnowParams.weight = 1;
        iKnow.setGravity(Gravity.CENTER);
        iKnow.setText("朕知道了");
        iKnow.setTextSize(18);
        iKnow.setTextColor(Color.RED);
        iKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                startRequestPermissionActivity();
            }
        });
        linearLayout.addView(iKnow);
    }

    /**
     * This window setup is shared verbatim with RejectPermissionDialog. It gives a transparent
     * background so only the white root shows, no title bar, and centered placement with zero
     * offset. Back key and outside touch cannot cancel it, which leaves the two click handlers as
     * the only way out.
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
        // Plain assignment replaces whatever flags the window already had with FLAG_FULLSCREEN
        // alone, rather than adding to them.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN; // 设置为全屏
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    /**
     * Sends the constructor's array under the "permissions" key; it is the only data handed to
     * RequestPermissionActivity.
     */
    private void startRequestPermissionActivity() {
        Log.d("abc", "startRequestPermissionActivity");
        Intent intent = new Intent(context, RequestPermissionActivity.class);
        intent.putExtra("permissions", permissions);
        context.startActivity(intent);

    }

}
