/*
 * Wires the views and clicks of ChatActivity. Each required view is looked up by id in the given
 * source view and cast to its field type. The back arrow and the send button route clicks to
 * onViewClicked through a debouncing listener. unbind() clears the fields and listeners once, and
 * a second call throws.
 */
package cn.priteno.wisdomsite.chat.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.priteno.wisdomsite.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View viewMainTitleLeft;

  private View viewChatBtnSend;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // The single-argument form searches the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The description text names the field and method, and it appears in the exception when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.main_title_left, "field 'mMainTitleLeft' and method 'onViewClicked'");
    target.mMainTitleLeft = Utils.castView(view, R.id.main_title_left, "field 'mMainTitleLeft'", ImageView.class);
    // Kept so unbind() can remove the listener.
    viewMainTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMainTitle = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'mMainTitle'", TextView.class);
    target.mChatRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'mChatRv'", RecyclerView.class);
    target.mChatEtContent = Utils.findRequiredViewAsType(source, R.id.chat_et_content, "field 'mChatEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.chat_btn_send, "method 'onViewClicked'");
    viewChatBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // Nulling target first makes a repeated unbind fail instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainTitleLeft = null;
    target.mMainTitle = null;
    target.mChatRv = null;
    target.mChatEtContent = null;

    viewMainTitleLeft.setOnClickListener(null);
    viewMainTitleLeft = null;
    viewChatBtnSend.setOnClickListener(null);
    viewChatBtnSend = null;
  }
}
