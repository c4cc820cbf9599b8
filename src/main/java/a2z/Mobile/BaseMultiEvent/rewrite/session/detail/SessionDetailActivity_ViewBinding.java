/*
 * Connects a SessionDetailActivity to the views under a given root. The constructor looks up each
 * required view by id, casts it to the expected type and stores it in a field of the activity.
 * Nine clickable views get listeners that forward taps to activity methods. The map, notes and
 * calendar actions each have two views, a scroll-view entry and a toolbar entry, that call the
 * same method. The constructor also reads a toolbar height in pixels. unbind reverses all of this
 * once, clearing the fields and detaching every listener; a second call throws.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SessionDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null value marks bindings that were already
   * cleared.
   */
  private SessionDetailActivity target;
  /**
   * These click-view fields are written in the constructor and read only in unbind, which uses
   * them to detach the listeners.
   */
  private View mapItScrollViewClick;
  private View mapItToolbarClick;
  private View notesScrollViewClick;
  private View notesToolbarClick;
  private View calendarScrollViewClick;
  private View calendarToolbarClick;
  private View fabSessionClick;
  private View sessionQnAClick;
  private View rateThisSessionClick;

  public SessionDetailActivity_ViewBinding(final SessionDetailActivity target, View view) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing under the root or the view has another
    // type; the quoted text names the field in that error.
    target.mapItSvLabel = Utils.findRequiredViewAsType(view, R.id.map_it_sv_label, "field 'mapItSvLabel'", TextView.class);
    target.calendarSvLabel = Utils.findRequiredViewAsType(view, R.id.calendar_sv_label, "field 'calendarSvLabel'", TextView.class);
    target.notesSvLabel = Utils.findRequiredViewAsType(view, R.id.notes_sv_label, "field 'notesSvLabel'", TextView.class);
    target.mainContent = Utils.findRequiredViewAsType(view, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.expandedTitlebar = Utils.findRequiredViewAsType(view, R.id.expanded_titlebar, "field 'expandedTitlebar'", LinearLayout.class);
    target.sessionActionsToolbar = Utils.findRequiredViewAsType(view, R.id.session_actions_toolbar, "field 'sessionActionsToolbar'", FrameLayout.class);
    target.sessionTitle = Utils.findRequiredViewAsType(view, R.id.session_title, "field 'sessionTitle'", TextView.class);
    target.sessionSubTitle = Utils.findRequiredViewAsType(view, R.id.session_subtitle, "field 'sessionSubTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(view, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // The view is fetched untyped first because the same object becomes both the activity field
    // and the listener host, which is why the description names a field and a method.
    View view2 = Utils.findRequiredView(view, R.id.map_it_sv, "field 'mapItScrollView' and method 'showMap'");
    target.mapItScrollView = Utils.castView(view2, R.id.map_it_sv, "field 'mapItScrollView'", LinearLayout.class);
    mapItScrollViewClick = view2;
    // ButterKnife's debouncing listener ignores clicks until a re-enable posted to the main thread
    // runs, so a quick double tap calls showMap only once.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMap();
      }
    });
    // A second view bound to showMap; both map views must exist in the layout or construction
    // fails.
    View view3 = Utils.findRequiredView(view, R.id.map_it_tb, "field 'mapItToolbar' and method 'showMap'");
    target.mapItToolbar = Utils.castView(view3, R.id.map_it_tb, "field 'mapItToolbar'", LinearLayout.class);
    mapItToolbarClick = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMap();
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.notes_sv, "field 'notesScrollView' and method 'showNotes'");
    target.notesScrollView = Utils.castView(view4, R.id.notes_sv, "field 'notesScrollView'", LinearLayout.class);
    notesScrollViewClick = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNotes();
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.notes_tb, "field 'notesToolbar' and method 'showNotes'");
    target.notesToolbar = Utils.castView(view5, R.id.notes_tb, "field 'notesToolbar'", LinearLayout.class);
    notesToolbarClick = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showNotes();
      }
    });
    View view6 = Utils.findRequiredView(view, R.id.calendar_sv, "field 'calendarScrollView' and method 'showCalendar'");
    target.calendarScrollView = Utils.castView(view6, R.id.calendar_sv, "field 'calendarScrollView'", LinearLayout.class);
    calendarScrollViewClick = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCalendar();
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.calendar_tb, "field 'calendarToolbar' and method 'showCalendar'");
    target.calendarToolbar = Utils.castView(view7, R.id.calendar_tb, "field 'calendarToolbar'", LinearLayout.class);
    calendarToolbarClick = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showCalendar();
      }
    });
    // Only the floating button routes to onFabSessionClick.
    View view8 = Utils.findRequiredView(view, R.id.fab_session_fav, "field 'fabSession' and method 'onFabSessionClick'");
    target.fabSession = Utils.castView(view8, R.id.fab_session_fav, "field 'fabSession'", FloatingActionButton.class);
    fabSessionClick = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFabSessionClick();
      }
    });
    View view9 = Utils.findRequiredView(view, R.id.session_qna, "field 'sessionQnA' and method 'sessionQnAClick'");
    target.sessionQnA = Utils.castView(view9, R.id.session_qna, "field 'sessionQnA'", AppCompatButton.class);
    sessionQnAClick = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sessionQnAClick();
      }
    });
    View view10 = Utils.findRequiredView(view, R.id.rate_this_session, "field 'rateThisSession' and method 'rateButtonClick'");
    target.rateThisSession = Utils.castView(view10, R.id.rate_this_session, "field 'rateThisSession'", AppCompatButton.class);
    rateThisSessionClick = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rateButtonClick();
      }
    });
    // These icons take no listeners, so they are bound only as fields.
    target.mapItIcon = Utils.findRequiredViewAsType(view, R.id.mapit_icon, "field 'mapItIcon'", ImageView.class);
    target.calendarIcon = Utils.findRequiredViewAsType(view, R.id.calendar_icon, "field 'calendarIcon'", ImageView.class);
    target.notesIcon = Utils.findRequiredViewAsType(view, R.id.notes_icon, "field 'notesIcon'", ImageView.class);
    target.detailBody = Utils.findRequiredViewAsType(view, R.id.session_detail_body, "field 'detailBody'", DetailWebView2.class);
    // Resolved through the root view's context and converted to whole pixels; for instance, 48dp
    // at density 2.0 gives 96.
    target.actionToolbarHeight = view.getContext().getResources().getDimensionPixelSize(R.dimen.action_toolbar_height);
  }

  @Override
  public void unbind() {
    // Nulling this.target right after the check ensures a repeated unbind reaches the exception
    // instead of clearing twice.
    SessionDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // Clearing each field lets the activity stop holding the inflated views after unbind.
    target.mapItSvLabel = null;
    target.calendarSvLabel = null;
    target.notesSvLabel = null;
    target.mainContent = null;
    target.expandedTitlebar = null;
    target.sessionActionsToolbar = null;
    target.sessionTitle = null;
    target.sessionSubTitle = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.mapItScrollView = null;
    target.mapItToolbar = null;
    target.notesScrollView = null;
    target.notesToolbar = null;
    target.calendarScrollView = null;
    target.calendarToolbar = null;
    target.fabSession = null;
    target.sessionQnA = null;
    target.rateThisSession = null;
    target.mapItIcon = null;
    target.calendarIcon = null;
    target.notesIcon = null;
    target.detailBody = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the
    // reference is dropped.
    mapItScrollViewClick.setOnClickListener(null);
    mapItScrollViewClick = null;
    mapItToolbarClick.setOnClickListener(null);
    mapItToolbarClick = null;
    notesScrollViewClick.setOnClickListener(null);
    notesScrollViewClick = null;
    notesToolbarClick.setOnClickListener(null);
    notesToolbarClick = null;
    calendarScrollViewClick.setOnClickListener(null);
    calendarScrollViewClick = null;
    calendarToolbarClick.setOnClickListener(null);
    calendarToolbarClick = null;
    fabSessionClick.setOnClickListener(null);
    fabSessionClick = null;
    sessionQnAClick.setOnClickListener(null);
    sessionQnAClick = null;
    rateThisSessionClick.setOnClickListener(null);
    rateThisSessionClick = null;
  }
}
