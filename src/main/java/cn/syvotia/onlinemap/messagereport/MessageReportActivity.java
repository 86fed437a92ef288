/*
 * Runs the message feedback screen in one fragment container, swapping between a list fragment
 * tagged "messageReportList" and an add-message form tagged "addMessageReport". The add button
 * opens the form and hides itself. The form's callback, or the toolbar's left button while the
 * form is visible, brings back the list with the title and add button restored. Otherwise the left
 * button closes the activity.
 */
package cn.syvotia.onlinemap.messagereport;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import cn.syvotia.onlinemap.R;
import cn.syvotia.onlinemap.databinding.ActivityMessageReportBinding;
import cn.syvotia.onlinemap.ui.BaseActivity;
import cn.syvotia.onlinemap.widget.toolbar.TdtToolbar;

public class MessageReportActivity extends BaseActivity<ActivityMessageReportBinding>{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        binding.toolbar.setTitle("留言反馈");
        binding.toolbar.setLeftText("返回");
        binding.toolbar.setListener(new TdtToolbar.ToolbarListener() {
            @Override
            public void onLeftClick(View view) {
                // The form is found by its tag. Only when it exists and is currently visible does
                // the back button return to the list instead of finishing.
                Fragment addMessageReport = getSupportFragmentManager().findFragmentByTag("addMessageReport");
                if (addMessageReport != null && addMessageReport.isVisible()) {
                    showListFragment();
                } else {
                    finish();
                }
            }

            @Override
            public void onRightClick(View view) {

            }

            @Override
            public void onRightTvClick(View view) {

            }

            @Override
            public void onTitleClick(View view) {

            }
        });

        binding.fbAdd.setOnClickListener(view -> {
            binding.toolbar.setTitle("留言");
            binding.fbAdd.setVisibility(View.GONE);
            MessageReportFragment fragment = MessageReportFragment.Companion.newInstance();
            // Submitting or closing the form goes through showListFragment, so the title and add
            // button are restored the same way as with the back button.
            fragment.setListener(() -> showListFragment());
            showFragment(R.id.fragmentView, "addMessageReport", fragment);
        });

        // The list is added at startup under the tag that showListFragment later searches for.
        MessageReportListFragment fragment = MessageReportListFragment.Companion.newInstance();
        showFragment(R.id.fragmentView, "messageReportList", fragment);
    }

    private void showListFragment() {
        binding.toolbar.setTitle("留言反馈");
        binding.fbAdd.setVisibility(View.VISIBLE);
        // Reuses the list fragment added at startup when the manager still has it, and creates a
        // new one only when the lookup returns null.
        Fragment messageReportList = getSupportFragmentManager().findFragmentByTag("messageReportList");
        showFragment(R.id.fragmentView, "messageReportList",
                messageReportList == null ? MessageReportListFragment.Companion.newInstance() : messageReportList);
    }
}
