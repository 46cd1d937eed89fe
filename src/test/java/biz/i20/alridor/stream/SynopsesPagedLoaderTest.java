package biz.i20.alridor.stream;

import static org.junit.Assert.assertTrue;

import biz.i20.alridor.component.Component;
import biz.i20.alridor.result.Result;
import biz.i20.alridor.video.model.Video;

import io.reactivex.observers.TestObserver;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tools.LocalServer;

/** The pages of a full stream's synopses (SynopsisInfoFragment's loader): a failed page is shown and the next load is still heard. */
@RunWith(RobolectricTestRunner.class)
public class SynopsesPagedLoaderTest {

    @Test
    public void aFailedPageLeavesLaterPagesComing() throws Exception {
        LocalServer.start();
        LocalServer.importProject(); // the fragment service's address
        // every page request fails: nobody is signed in, and the server replacement serves no fragment children
        SynopsesPagedLoader loader = new SynopsesPagedLoader(new Component(LocalServer.component("text"), null) { }, 9601);
        TestObserver<Result<List<Video>>> pages = loader.getFragments().test();
        loader.loadFragments();
        assertTrue(LocalServer.await(() -> pages.valueCount() == 1 || pages.errorCount() > 0));
        loader.loadFragments();
        assertTrue(pages.errors().toString(), LocalServer.await(() -> pages.valueCount() == 2));
        assertTrue(pages.values().get(0).getThrowable().toString(), !pages.values().get(0).isSuccess() && !pages.values().get(1).isSuccess());
    }
}
