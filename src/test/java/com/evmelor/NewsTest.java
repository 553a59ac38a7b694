/*
 * Exercises the news tab and its related screens: opening an item from tab 2, commenting on it,
 * collecting and uncollecting it, and subscribing to and unsubscribing from an interest. Each
 * action is checked both in a list on screen and in the backend store's rows for the user.
 */
package com.evmelor;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evmelor.user.R;
import com.user.activity.MainAct;
import com.user.activity.news.MyCollectionAct;
import com.user.activity.news.MyInterestAct;
import com.user.activity.news.NewsDetailAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** News and its comments and collecting, my interests, my collection. */
public class NewsTest extends AppTest {

    @Test
    public void newsDetailTakesACommentAndIsCollectedThenShownInMyCollection() {
        String userNo = loggedIn("13800000020", "secret20");
        MainAct main = start(MainAct.class);
        ListView news = (ListView) tab(main, 2).findViewById(android.R.id.list);
        waitFor("the news", () -> news.getAdapter().getCount() == 3);
        // Row 1 of the three news items is expected to be the one whose comments are stored under
        // consultingId N2.
        shadowOf(news).performItemClick(1);
        NewsDetailAct detail = next(main, NewsDetailAct.class);
        assertEquals("心悸时要做心电图", ((android.widget.TextView) detail.findViewById(R.id.title)).getText().toString());

        ((EditText) detail.findViewById(R.id.evaluateContent)).setText("很有用");
        // Sending a comment must add a row to the detail's own list and one comments row in the
        // store.
        detail.findViewById(R.id.btnSend).performClick();
        ListView comments = (ListView) detail.findViewById(android.R.id.list);
        waitFor("the comment", () -> comments.getAdapter().getCount() == 1);
        assertEquals(1, backend.store().where("comments", "consultingId", "N2").size());

        shadowOf(detail).clickMenuItem(R.id.action_collection);
        waitFor("the collection", () -> backend.store().where("collections", "userNo", userNo).size() == 1);
        MyCollectionAct mine = start(MyCollectionAct.class);
        ListView collected = (ListView) mine.findViewById(android.R.id.list);
        waitFor("my collection", () -> collected.getAdapter().getCount() == 1);

        // The test waits for the detail's value to carry a non-empty rid before clicking again,
        // and that second click must remove the collection row.
        waitFor("the collect state", () -> detail.getValue().rid != null && !detail.getValue().rid.isEmpty());
        shadowOf(detail).clickMenuItem(R.id.action_collection);
        waitFor("the uncollection", () -> backend.store().where("collections", "userNo", userNo).isEmpty());
    }

    @Test
    public void interestsAreSubscribedAndUnsubscribed() {
        String userNo = loggedIn("13800000021", "secret21");
        MyInterestAct interests = start(MyInterestAct.class);
        ListView list = (ListView) interests.findViewById(android.R.id.list);
        waitFor("the topics", () -> list.getAdapter().getCount() == 3);
        // Each interest row's view is a CheckBox. Clicking row 0 must store one subscription, and
        // a freshly built view of that row must then show it checked.
        CheckBox first = (CheckBox) list.getAdapter().getView(0, null, list);
        first.performClick();
        waitFor("the subscription", () -> backend.store().where("interests", "userNo", userNo).size() == 1);
        waitFor("the refresh", () -> ((CheckBox) list.getAdapter().getView(0, null, list)).isChecked());
        ((CheckBox) list.getAdapter().getView(0, null, list)).performClick();
        waitFor("the unsubscription", () -> backend.store().where("interests", "userNo", userNo).isEmpty());
    }
}
