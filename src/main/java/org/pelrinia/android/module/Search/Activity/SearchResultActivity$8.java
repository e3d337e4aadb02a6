/*
 * Opens the post detail screen for a search-result entry, with the click routed through the
 * single-click aspect of the AspectJ runtime. onbbsInfo builds a join point from a static part
 * made once at class load, packs itself, the boxed position and that join point into a closure,
 * and passes the closure to the aspect's around advice. Running the closure calls the static body,
 * which reads the entry from the enclosing activity's lists and picks the detail arguments by
 * entry type.
 */
package org.pelrinia.android.module.Search.Activity;

import com.zj.singclick.SingleClick;
import com.zj.singclick.SingleClickAspect;

import java.util.ArrayList;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.pelrinia.android.module.Attention.Activity.BbsInfoActivity;
import org.pelrinia.android.module.Attention.Adapter.AttentionRecommendAdapter;
import org.pelrinia.android.module.Attention.Model.AttentionRecommendBean;

class SearchResultActivity$8 implements AttentionRecommendAdapter.bbsInfoListener {
    /**
     * Static part for the execution of onbbsInfo, set once in ajc$preClinit and shared by every
     * join point that onbbsInfo builds.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    final SearchResultActivity this$0;

    SearchResultActivity$8(SearchResultActivity this$0) {
        this.this$0 = this$0;
    }

    static {
        // Runs at class initialization, so ajc$tjp_0 is ready before any onbbsInfo call needs it.
        ajc$preClinit();
    }

    // Click handling body, invoked through the single-click aspect
    static final void onbbsInfo_aroundBody0(SearchResultActivity$8 listener, int position, JoinPoint joinPoint) {
        // Type 1 opens the detail from the entry's own diary; the position must index lists, and
        // the diary and its user must be non-null, or this throws.
        if (((AttentionRecommendBean) listener.this$0.lists.get(position)).getType() == 1) {
            BbsInfoActivity.show(listener.this$0, ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDynamic_id() + "", ((AttentionRecommendBean) listener.this$0.lists.get(position)).getType(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getImg_arr(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getContent(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getTopic(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getNickname(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getAvatar(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getSign(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getCmnt_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getTime_stamp(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getForward_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getFav_nums());
        } else if (((AttentionRecommendBean) listener.this$0.lists.get(position)).getType() == 4) {
            // A type 4 repost with an original diary takes images, original content, original
            // topic and original nickname from the original diary, and everything else from the
            // entry's own diary.
            if (((AttentionRecommendBean) listener.this$0.lists.get(position)).getOrigin_diary() != null) {
                BbsInfoActivity.show(listener.this$0, ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDynamic_id() + "", ((AttentionRecommendBean) listener.this$0.lists.get(position)).getType(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getOrigin_diary().getImg_arr(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getContent(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getOrigin_diary().getContent(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getTopic(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getOrigin_diary().getTopic(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getNickname(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getOrigin_diary().getUser().getNickname(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getAvatar(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getSign(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getCmnt_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getTime_stamp(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getForward_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getFav_nums());
                return;
            }
            // Without an original diary, empty lists and empty strings fill the original slots;
            // types other than 1 and 4 open nothing.
            BbsInfoActivity.show(listener.this$0, ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDynamic_id() + "", ((AttentionRecommendBean) listener.this$0.lists.get(position)).getType(), new ArrayList(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getContent(), "", ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getTopic(), new ArrayList(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getNickname(), "", ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getAvatar(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getUser().getSign(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getCmnt_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getTime_stamp(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getForward_nums(), ((AttentionRecommendBean) listener.this$0.lists.get(position)).getDiary().getFav_nums());
        }
    }

    @Override
    @SingleClick
    public void onbbsInfo(int position) {
        try {
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(position));
            SingleClickAspect aspectOf = SingleClickAspect.aspectOf();
            // The order listener, boxed position, join point is the order in which the closure's
            // run reads them back.
            Object[] objArr = {this, Conversions.intObject(position), makeJP};
            // The click body runs only if the aspect's advice proceeds through the closure linked
            // here.
            aspectOf.aroundJoinPoint(new SearchResultActivity$8$AjcClosure1(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables of any kind leave unwrapped; the throw keyword is here only because
            // rethrow never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is, checked or not, and nothing
        // is ever returned.
        throw (T) thrown;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("SearchResultActivity.java", SearchResultActivity$8.class);
        // Signature of a public void onbbsInfo taking an int named position, the method whose
        // executions these join points describe.
        ajc$tjp_0 = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("1", "onbbsInfo", "org.pelrinia.android.module.Search.Activity.SearchResultActivity$8", "int", "position", "", "void"), 260);
    }
}
