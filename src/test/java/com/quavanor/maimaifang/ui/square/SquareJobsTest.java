/*
 * Checks the square feed screen: liking and unliking a post with its count updating, a topic link
 * in a post opening a list of only that topic's posts, and a tap on a post opening its detail with
 * replies. Two fixed post texts identify the rows. square() signs in and opens the feed for each
 * test.
 */
package com.quavanor.maimaifang.ui.square;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavanor.maimaifang.AppTestBase;
import com.quavanor.maimaifang.R;

import org.junit.Test;

public class SquareJobsTest extends AppTestBase {

    private static final String POST1 = "今天带看三组客户，#浦江华庭#的样板间很受欢迎";
    private static final String POST2 = "望京这边客户都在问学区，#朝阳嘉园#有没有最新政策？";

    private SquareListActivity square() {
        signIn("13900000001", "上海");
        return launch(SquareListActivity.class, new Intent());
    }

    /**
     * Reads the like count shown in the row that holds the given post text.
     */
    private static String count(ListView list, String post) {
        return ((TextView) row(list, post).findViewById(R.id.roast_zuan)).getText().toString();
    }

    @Test
    public void j57j58FeedPostsCanBeLikedAndUnlikedAfterAReload() {
        final ListView list = ptrList(square());
        // The post starts at 2 likes, and one tap must raise the count to 3.
        assertEquals("2", count(list, POST2));
        row(list, POST2).findViewById(R.id.zuan_layout).performClick();
        idleUntil(() -> count(list, POST2).equals("3"));
        // A second feed screen is launched so its rows come from a fresh load. Tapping the same
        // post there must drop the count back to 2 and dim the like icon below full alpha.
        final ListView reloaded = ptrList(launch(SquareListActivity.class, new Intent()));
        View liked = row(reloaded, POST2).findViewById(R.id.zuan_layout);
        liked.performClick();
        idleUntil(() -> count(reloaded, POST2).equals("2") && liked.findViewById(R.id.zan_imageview).getAlpha() < 1);
    }

    @Test
    public void j59TopicLinkListsThatTopic() {
        SquareListActivity square = square();
        // The topic link is reached as the first ClickableSpan in the post text, and its onClick
        // is called directly to stand for a tap. This requires the content to render its topic as
        // a clickable span.
        TextView content = row(ptrList(square), POST2).findViewById(R.id.roast_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        TopicListActivity topic = next(square);
        assertEquals("#朝阳嘉园#", ((TextView) topic.findViewById(R.id.txtTitle)).getText().toString());
        ListView list = ptrList(topic);
        // row is called here only to require that this topic's post is listed. rowAt giving -1
        // then shows that the other post, whose topic differs, is left out.
        row(list, POST2);
        assertEquals(-1, rowAt(list, POST1));
    }

    @Test
    public void j60TapOpensThePostWithItsReplies() {
        SquareListActivity square = square();
        View post = row(ptrList(square), POST1).findViewById(R.id.roast_lay);
        // A down and an up event, 50 ms apart and one pixel apart, are dispatched instead of
        // performClick. This way the tap goes through the row's touch handling.
        long t = SystemClock.uptimeMillis();
        post.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        post.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 6, 0));
        TopicDetailActivity detail = next(square);
        row((ListView) detail.findViewById(R.id.topic_roast), POST1);
        // The detail holds two lists: the post itself, and its replies, which are found by the
        // replier's name.
        row((ListView) detail.findViewById(R.id.topic_replies), "王芳");
    }
}
