/*
 * Tests three chat-kit pieces under Robolectric with native graphics: ForwardViewModel sending
 * through a connected ChatManager, the footer row that CountRecycleViewAdapter shows after the
 * data rows, and the bitmaps UserPortrait draws from names. Glide loads run on a background
 * executor because FutureTarget.get blocks. Meanwhile MainLooper.idleUntil keeps the main looper
 * running, so Glide's main-thread steps can finish. The last test checks that group avatars finish
 * when many are requested at once, even though each one needs a member photo from a second server.
 */
package cn.brimetec.chat.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import cn.brimetec.chat.kit.common.OperateResult;
import cn.brimetec.chat.kit.conversation.forward.ForwardViewModel;
import cn.brimetec.chat.kit.utils.portrait.UserPortrait;
import cn.brimetec.chat.kit.widget.CountRecycleViewAdapter;
import cn.wildfirechat.message.ArticlesMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.SoundMessageContent;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import testsupport.MainLooper;
import androidx.lifecycle.MutableLiveData;

/** The chat kit's forwarding, count footer and locally drawn avatars. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChatKitTest {

    /**
     * The Robolectric application context, shared by every test in the class.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Wraps the content in an otherwise empty Message, which the forward calls below take as their
     * source.
     */
    private static Message message(cn.wildfirechat.message.MessageContent content) {
        Message message = new Message();
        message.content = content;
        return message;
    }

    @Test
    public void forwardsThroughTheImClientArticlesAsLinksAndVoiceAsText() {
        // init and connect run before forwarding because the sent messages are read back from
        // ChatManager.Instance() afterwards.
        ChatManager.init(context, BuildConfig.IM_SERVER_HOST);
        ChatManager.Instance().connect("zhangsan", "token");
        Conversation group = new Conversation(Conversation.ConversationType.Group, "g1", 0);
        ArticlesMessageContent articles = new ArticlesMessageContent();
        articles.articles.add(new ArticlesMessageContent.Article("周报", "https://news.example/1"));
        articles.articles.add(new ArticlesMessageContent.Article("月报", "https://news.example/2"));

        // Three messages go in and four come out, because the message with two articles is split
        // into one link message per article.
        MutableLiveData<OperateResult<Integer>> result = new ForwardViewModel().forward(group,
                message(new TextMessageContent("你好")), message(new SoundMessageContent("/voice/1.m4a", 3)), message(articles));
        // Runs the pending main-thread tasks so that the live data holds its result before
        // getValue reads it.
        shadowOf(Looper.getMainLooper()).idle();

        // The result is 0, and the digests show the text kept as it is, the voice message turned
        // into a text line with its 3-second length, and each article turned into a link line with
        // its title.
        assertEquals(Integer.valueOf(0), result.getValue().getResult());
        List<Message> sent = ChatManager.Instance().getMessages(group);
        assertEquals(4, sent.size());
        assertEquals("你好", sent.get(0).content.digest(sent.get(0)));
        assertEquals("[语音] 3''", sent.get(1).content.digest(sent.get(1)));
        assertEquals("[链接]周报", sent.get(2).content.digest(sent.get(2)));
        assertEquals("[链接]月报", sent.get(3).content.digest(sent.get(3)));

        // a message from the group's history forwarded to a single chat stays in the group
        Conversation single = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        new ForwardViewModel().forward(single, sent.get(0));
        assertEquals(4, ChatManager.Instance().getMessages(group).size());
        List<Message> forwarded = ChatManager.Instance().getMessages(single);
        assertEquals(1, forwarded.size());
        // The copy gets its own message uid instead of reusing the source's.
        assertNotEquals(sent.get(0).messageUid, forwarded.get(0).messageUid);
    }

    /**
     * Minimal adapter whose only data is a row count; the test treats the adapter's last position
     * as the footer.
     */
    static class Names extends CountRecycleViewAdapter<RecyclerView.ViewHolder> {
        /**
         * Read by getDataCount; the test changes it between binds without notifying the adapter.
         */
        int count;

        @Override
        public int getDataCount() {
            return count;
        }

        @Override
        public void onBindNormalViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder createNormalViewHolder(android.view.ViewGroup parent) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }
    }

    @Test
    public void theFooterCountsTheRowsAndHidesWithNone() {
        Names adapter = new Names();
        FrameLayout parent = new FrameLayout(context);
        adapter.count = 3;
        int footer = adapter.getItemCount() - 1;
        // Creates the holder with the view type that the adapter reports for the last position,
        // which is the footer's type.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(footer));
        adapter.onBindViewHolder(holder, footer);
        assertEquals("共 3 条数据", ((CountRecycleViewAdapter.FooterViewHolder) holder).getCountView().getText().toString());
        assertEquals(View.VISIBLE, holder.itemView.getVisibility());

        // The same footer holder is bound again with zero rows and must then be hidden instead of
        // showing a zero count.
        adapter.count = 0;
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals(View.GONE, holder.itemView.getVisibility());
    }

    /**
     * Checks width and height first, then compares the pixels with Bitmap.sameAs.
     */
    private static boolean samePixels(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    @Test
    public void drawsAvatarsForOneNameAndSeveralForTheImServersAvatarUrlsAndInTheirColour() throws Exception {
        Bitmap one = UserPortrait.generateUserPortrait(context, List.of("张三"));
        Bitmap three = UserPortrait.generateUserPortrait(context, List.of("张三", "李四", "王五"));
        // A portrait drawn from three names has the same width as a single one but different
        // pixels, and a different single name also gives different pixels.
        assertEquals(one.getWidth(), three.getWidth());
        assertFalse(samePixels(one, three));
        assertFalse(samePixels(one, UserPortrait.generateUserPortrait(context, List.of("李四"))));

        // FutureTarget.get must not run on the main thread, so each load runs on this single
        // background thread while idleUntil runs the main looper until the future is done.
        ExecutorService background = Executors.newSingleThreadExecutor();
        // The avatar URL on the IMS server must come back as a decodable bitmap.
        Future<Bitmap> avatar = background.submit((Callable<Bitmap>) () -> Glide.with(context).asBitmap()
                .load(BuildConfig.IMS_SERVER_URL + "/avatar?name=张三").submit(60, 60).get());
        MainLooper.idleUntil(avatar::isDone);
        assertNotNull(avatar.get());
        // Portrait data drawn with a green color must load through Glide so that pixel (1,1) is
        // exactly that color.
        Future<Bitmap> green = background.submit((Callable<Bitmap>) () -> Glide.with(context).asBitmap()
                .load(UserPortrait.createUserPortraitData("张三", 40f, 0f, Color.GREEN)).submit().get());
        MainLooper.idleUntil(green::isDone);
        assertEquals(Color.GREEN, green.get().getPixel(1, 1));
        background.shutdown();
    }

    @Test
    public void groupAvatarsWithMemberPhotosLoadTogether() throws Exception {
        Buffer photo = new Buffer();
        // One 8 by 8 PNG serves every member photo; the dispatcher clones the buffer because
        // writing a Buffer out consumes it.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo.outputStream());
        MockWebServer photos = new MockWebServer();
        photos.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(photo.clone());
            }
        });
        photos.start();
        // more groups than Glide has source threads, all asked for at once as a conversation list does
        ExecutorService conversations = Executors.newSingleThreadExecutor();
        Future<List<Bitmap>> avatars = conversations.submit(() -> {
            List<FutureTarget<Bitmap>> loads = new ArrayList<>();
            for (int i = 0; i < 8; i++) {
                // Each group has one member with a photo URL of its own and one member known only
                // by name; the JSON is URI-encoded into the request parameter.
                String request = "{\"members\":[{\"avatarUrl\":\"" + photos.url("/" + i + ".png") + "\"},{\"name\":\"李四\"}]}";
                loads.add(Glide.with(context).asBitmap().load(BuildConfig.IMS_SERVER_URL + "/avatar/group?request=" + Uri.encode(request)).submit());
            }
            List<Bitmap> drawn = new ArrayList<>();
            // All eight loads start before the first get, so they are in flight together, and each
            // get waits at most 8 seconds.
            for (FutureTarget<Bitmap> load : loads) {
                drawn.add(load.get(8, TimeUnit.SECONDS));
            }
            return drawn;
        });
        MainLooper.idleUntil(avatars::isDone);
        assertEquals(8, avatars.get().size());
        // Eight fetches show that each group's member photo was requested once.
        assertEquals(8, photos.getRequestCount());
        conversations.shutdown();
        photos.shutdown();
    }
}
