/*
 * Binds the exhibitor profile layout's views to fields of an ExhibitorProfileActivity and wires
 * their clicks to its handler methods, using Butter Knife's Unbinder pattern. The constructor
 * looks up each view by resource id inside the given source view and stores typed references on
 * the target. It also keeps untyped references to every view that got a click listener in its own
 * fields. unbind() may run only once; it nulls the target's fields and uses the kept references to
 * detach each listener attached here.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail;

import a2z.Mobile.BaseMultiEvent.widget.DetailWebView2;
import a2z.Mobile.Event2410.R;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsTextView;

public class ExhibitorProfileActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); a null target marks the bindings as
   * already cleared.
   */
  private ExhibitorProfileActivity target;

  /**
   * Each of these fields keeps the exact view that received a click listener, so unbind() can
   * remove that listener without looking the view up again. Some of these views also have a typed
   * field on the target, while others are held only here.
   */
  private View fabView;
  private View mapItSvView;
  private View mapItTbView;
  private View notesTbView;
  private View notesSvView;
  private View calendarTbView;
  private View calendarSvView;
  private View visitedSvView;
  private View visitedTbView;
  private View companyEmailView;
  private View companyWebsiteView;
  private View companyPhoneView;

  /**
   * Each required lookup throws if the id is absent from source, and the quoted description names
   * the field or method in the error. A layout missing any of these views therefore fails here
   * rather than later with a null field.
   */
  public ExhibitorProfileActivity_ViewBinding(ExhibitorProfileActivity target, View source) {
    this.target = target;

    target.expandedTitlebar =
        Utils.findRequiredViewAsType(source, R.id.expanded_titlebar, "field 'expandedTitlebar'",
            LinearLayout.class);
    View view;
    // The favourite button is both stored on the target and made clickable, so it is found once
    // and then cast to FloatingActionButton. castView fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.fab_exhibitor_fav,
        "field 'fab' and method 'onExhibitorFabClick'");
    target.fab = Utils.castView(view, R.id.fab_exhibitor_fav, "field 'fab'", FloatingActionButton.class);
    fabView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // on a posted runnable. A second tap on any of these views before that runnable runs is
    // ignored, so a quick double tap calls onExhibitorFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onExhibitorFabClick();
      }
    });
    target.exhibitorActions =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_actions, "field 'exhibitorActions'",
            LinearLayout.class);
    target.mainContent =
        Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'",
            CoordinatorLayout.class);
    target.nestedScrollView =
        Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScrollView'",
            NestedScrollView.class);
    target.exhibitorActionsToolbar =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_actions_toolbar, "field 'exhibitorActionsToolbar'",
            FrameLayout.class);
    target.toolbar =
        Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout =
        Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.title =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_name, "field 'title'", TextView.class);
    target.subtitle =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_subtitle, "field 'subtitle'", TextView.class);
    target.exhibitorLogo =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_logo, "field 'exhibitorLogo'",
            ImageView.class);
    target.mapItIcon =
        Utils.findRequiredViewAsType(source, R.id.mapit_icon, "field 'mapItIcon'", ImageView.class);
    target.calendarIcon =
        Utils.findRequiredViewAsType(source, R.id.calendar_icon, "field 'calendarIcon'",
            ImageView.class);
    target.visitedIcon =
        Utils.findRequiredViewAsType(source, R.id.visited_icon, "field 'visitedIcon'",
            ImageView.class);
    target.notesIcon =
        Utils.findRequiredViewAsType(source, R.id.notes_icon, "field 'notesIcon'", ImageView.class);
    target.visitedIconToolbar =
        Utils.findRequiredViewAsType(source, R.id.visited_icon_tb, "field 'visitedIconToolbar'",
            IconicsTextView.class);
    target.detailBody =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_detail_body, "field 'detailBody'",
            DetailWebView2.class);
    target.exhibitorLogoCard =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_logo_card, "field 'exhibitorLogoCard'",
            CardView.class);
    target.exhibitorContactCard =
        Utils.findRequiredViewAsType(source, R.id.exhibitor_contact_card, "field 'exhibitorContactCard'",
            CardView.class);
    view = Utils.findRequiredView(source, R.id.company_email,
        "field 'companyEmail' and method 'onClick'");
    target.companyEmail =
        Utils.castView(view, R.id.company_email, "field 'companyEmail'", TextView.class);
    companyEmailView = view;
    // Email, website and phone all call the single onClick(v) handler, and the clicked view is
    // passed through so one method serves all three.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_website,
        "field 'companyWebsite' and method 'onClick'");
    target.companyWebsite =
        Utils.castView(view, R.id.company_website, "field 'companyWebsite'", TextView.class);
    companyWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_phone,
        "field 'companyPhone' and method 'onClick'");
    target.companyPhone =
        Utils.castView(view, R.id.company_phone, "field 'companyPhone'", TextView.class);
    companyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mapItSvLabel =
        Utils.findRequiredViewAsType(source, R.id.map_it_sv_label, "field 'mapItSvLabel'",
            TextView.class);
    target.calendarSvLabel =
        Utils.findRequiredViewAsType(source, R.id.calendar_sv_label, "field 'calendarSvLabel'",
            TextView.class);
    target.notesSvLabel =
        Utils.findRequiredViewAsType(source, R.id.notes_sv_label, "field 'notesSvLabel'",
            TextView.class);
    target.visitedSvLabel =
        Utils.findRequiredViewAsType(source, R.id.visited_sv_label, "field 'visitedSvLabel'",
            TextView.class);
    // From here on, each action has an sv view and a tb view, and both views of a pair call the
    // same target method. These views are not stored on the target, only kept here so unbind() can
    // reach them.
    view = Utils.findRequiredView(source, R.id.map_it_sv, "method 'onMapItClick'");
    mapItSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMapItClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_it_tb, "method 'onMapItClick'");
    mapItTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMapItClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_tb, "method 'onNotesClick'");
    notesTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNotesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.notes_sv, "method 'onNotesClick'");
    notesSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onNotesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_tb, "method 'onMeetingClick'");
    calendarTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMeetingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_sv, "method 'onMeetingClick'");
    calendarSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onMeetingClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.visited_sv, "method 'onVisitedClick'");
    visitedSvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onVisitedClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.visited_tb, "method 'onVisitedClick'");
    visitedTbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onVisitedClick();
      }
    });

    // This is read after all views are bound. getDimensionPixelSize converts the dimension to
    // whole pixels for the display density, so a 56dp value on a 3x screen gives 168.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.actionToolbarHeight = res.getDimensionPixelSize(R.dimen.action_toolbar_height);
  }

  @Override
  public void unbind() {
    ExhibitorProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Touching any of these activity fields after unbind() yields null.
    target.expandedTitlebar = null;
    target.fab = null;
    target.exhibitorActions = null;
    target.mainContent = null;
    target.nestedScrollView = null;
    target.exhibitorActionsToolbar = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.title = null;
    target.subtitle = null;
    target.exhibitorLogo = null;
    target.mapItIcon = null;
    target.calendarIcon = null;
    target.visitedIcon = null;
    target.notesIcon = null;
    target.visitedIconToolbar = null;
    target.detailBody = null;
    target.exhibitorLogoCard = null;
    target.exhibitorContactCard = null;
    target.companyEmail = null;
    target.companyWebsite = null;
    target.companyPhone = null;
    target.mapItSvLabel = null;
    target.calendarSvLabel = null;
    target.notesSvLabel = null;
    target.visitedSvLabel = null;

    // The anonymous listeners captured the constructor's target parameter, not this field. Without
    // removing them, clicks would keep calling into the activity after unbind().
    fabView.setOnClickListener(null);
    fabView = null;
    companyEmailView.setOnClickListener(null);
    companyEmailView = null;
    companyWebsiteView.setOnClickListener(null);
    companyWebsiteView = null;
    companyPhoneView.setOnClickListener(null);
    companyPhoneView = null;
    mapItSvView.setOnClickListener(null);
    mapItSvView = null;
    mapItTbView.setOnClickListener(null);
    mapItTbView = null;
    notesTbView.setOnClickListener(null);
    notesTbView = null;
    notesSvView.setOnClickListener(null);
    notesSvView = null;
    calendarTbView.setOnClickListener(null);
    calendarTbView = null;
    calendarSvView.setOnClickListener(null);
    calendarSvView = null;
    visitedSvView.setOnClickListener(null);
    visitedSvView = null;
    visitedTbView.setOnClickListener(null);
    visitedTbView = null;
  }
}
