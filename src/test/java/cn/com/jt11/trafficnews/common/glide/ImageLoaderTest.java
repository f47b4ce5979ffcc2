/*
 * Robolectric tests for ImageLoader and the OkHttp-backed Glide fetcher, all run against a local
 * HTTP server started before each test. The server answers /red.png with a 4 by 2 solid red PNG
 * made in setup, and /slow.png with the same bytes after a one-second delay; every answer is
 * counted in fetches, and any other path gets the server's 404. Each test starts a load, then
 * waits with MainLooper.until, which runs the main looper so Glide's main-thread callbacks fire.
 * It then checks the pixels, sizes, fetch counts or failures that come back.
 */
package cn.com.jt11.trafficnews.common.glide;

import static cn.com.jt11.trafficnews.MainLooper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import cn.com.jt11.trafficnews.login.R;

/**
 * Native graphics mode gives real Bitmap encoding, decoding and pixels, which the PNG written in
 * setup and every getPixel check need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoaderTest {

    /**
     * Counts answers made on the server's threads, hence atomic; JUnit creates a new test instance
     * for each test, so every test starts from zero.
     */
    private final AtomicInteger fetches = new AtomicInteger();
    private Application app;
    private HttpServer server;
    private byte[] red;
    private String url;
    private ImageView view;

    @Before
    public void serveARedImage() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Small, so any scaling is easy to see: assertRed checks 4 by 2 for unscaled loads and 8
        // by 6 where a size was asked for.
        Bitmap image = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        red = png.toByteArray();
        // Port 0 lets the system pick a free port, which is read back below to build url; the
        // server binds to loopback only.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        HttpHandler serveRed = exchange -> {
            fetches.incrementAndGet();
            // A fixed length equal to the PNG size, so clients read exactly those bytes.
            exchange.sendResponseHeaders(200, red.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(red);
            }
        };
        server.createContext("/red.png", serveRed);
        // Sleeps a second before answering, which leaves time to cancel a fetch mid-request; an
        // interrupt ends the wait early and restores the flag.
        server.createContext("/slow.png", exchange -> {
            try {
                Thread.sleep(1_000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            serveRed.handle(exchange);
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/red.png";
        view = new ImageView(app);
    }

    @After
    public void stop() {
        // Stops with zero delay, so a test never waits on open exchanges such as a slow answer.
        server.stop(0);
    }

    @Test
    public void loadImageShowsTheServedImage() throws Exception {
        ImageLoader.loadImage(url, view);
        until(() -> view.getDrawable() != null);
        assertRed(view.getDrawable(), 4, 2);
    }

    @Test
    public void loadImageWithPlaceholderShowsThePlaceholderThenFadesToTheImage() throws Exception {
        ImageLoader.loadImageWithPlaceholder(url, R.drawable.login_button_no, view);
        // The placeholder appears synchronously, before the network answers; the test reads its
        // top-left pixel as 0xff333333.
        assertEquals(0xff333333, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
        // Once the image is loaded, a TransitionDrawable fades from layer 0, the placeholder, to
        // layer 1, the image.
        until(() -> view.getDrawable() instanceof TransitionDrawable);
        TransitionDrawable fade = (TransitionDrawable) view.getDrawable();
        assertEquals(0xff333333, ((BitmapDrawable) fade.getDrawable(0)).getBitmap().getPixel(0, 0));
        assertRed(fade.getDrawable(1), 4, 2);
    }

    @Test
    public void loadImageWithOptionsScalesToTheAskedSize() throws Exception {
        // Asking 8 by 6 for a 4 by 2 source must yield exactly 8 by 6, so the aspect ratio is not
        // kept.
        ImageLoader.loadImageWithOptions(url, view, 8, 6);
        until(() -> view.getDrawable() != null);
        assertRed(view.getDrawable(), 8, 6);
    }

    @Test
    public void loadImageWithTransitionCrossFadesIntoTheImage() throws Exception {
        ImageLoader.loadImageWithTransition(url, 500, view);
        until(() -> view.getDrawable() != null);
        // Even with no placeholder, the image arrives wrapped in a TransitionDrawable whose second
        // layer is the red image.
        assertRed(((TransitionDrawable) view.getDrawable()).getDrawable(1), 4, 2);
    }

    @Test
    public void loadBitmapHandsOverTheBitmapOrTheFailure() throws Exception {
        // The callback hands back the decoded bitmap; for a path the server lacks it reports
        // onFailure, which loadBitmap turns into null.
        assertRed(new BitmapDrawable(app.getResources(), loadBitmap(url)), 4, 2);
        assertNull(loadBitmap(url.replace("red", "missing")));
    }

    @Test
    public void loadImageAndHideViewHidesTheViewEitherWay() throws Exception {
        // Runs once with a served image and once with a missing one; the hidden view must become
        // GONE on success and on failure alike.
        for (String image : new String[]{url, url.replace("red", "missing")}) {
            View hidden = new View(app);
            ImageLoader.loadImageAndHideView(image, view, hidden, R.drawable.login_button_no);
            until(() -> hidden.getVisibility() == View.GONE);
        }
        // The missing image ran last, so after that failed load the view shows the drawable passed
        // as the last argument.
        assertEquals(0xff333333, ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0));
    }

    @Test
    public void clearImageEmptiesTheView() throws Exception {
        ImageLoader.loadImage(url, view);
        until(() -> view.getDrawable() != null);
        ImageLoader.clearImage(app, view);
        // clearImage removes the drawable synchronously, so no looper run is needed before the
        // check.
        assertNull(view.getDrawable());
    }

    @Test
    public void clearedCachesMakeTheNextLoadFetchAgain() throws Exception {
        loadBitmap(url);
        loadBitmap(url);
        // The second load came from cache, so the server answered only once.
        assertEquals(1, fetches.get());
        ImageLoader.clearMemoryCache(app);
        loadBitmap(url);
        // With only the memory cache cleared, the disk cache still serves the image and the count
        // stays at 1.
        assertEquals(1, fetches.get());
        ImageLoader.clearMemoryCache(app);
        ImageLoader.clearDiskCache(app);
        loadBitmap(url);
        // With both caches cleared the image must be fetched again, raising the count to 2.
        assertEquals(2, fetches.get());
    }

    @Test
    public void localFetchersServeAssetsFilesAndContent() throws Exception {
        // The asset load is compared by size with the same asset decoded directly, since that
        // image is not the red one.
        String asset = "images/android-logo-mask.png";
        Bitmap expected = BitmapFactory.decodeStream(app.getAssets().open(asset));
        Bitmap loaded = loadBitmap("file:///android_asset/" + asset);
        assertEquals(expected.getWidth(), loaded.getWidth());
        assertEquals(expected.getHeight(), loaded.getHeight());
        // Each local source also reports a missing item as a failure, which loadBitmap returns as
        // null.
        assertNull(loadBitmap("file:///android_asset/images/missing.png"));

        File file = new File(app.getCacheDir(), "red.png");
        Files.write(file.toPath(), red);
        assertRed(new BitmapDrawable(app.getResources(), loadBitmap(Uri.fromFile(file).toString())), 4, 2);
        assertNull(loadBitmap(Uri.fromFile(new File(app.getCacheDir(), "missing.png")).toString()));

        Uri content = Uri.parse("content://cn.com.jt11.trafficnews.images/red");
        // Robolectric's shadow ContentResolver serves the red bytes for this content URI, so no
        // real provider is needed.
        shadowOf(app.getContentResolver()).registerInputStream(content, new ByteArrayInputStream(red));
        assertRed(new BitmapDrawable(app.getResources(), loadBitmap(content.toString())), 4, 2);
    }

    @Test
    public void streamFetcherReportsHttpErrorsFailuresAndCancels() throws Exception {
        // A 404 surfaces as Glide's HttpException, with the status in its message.
        Exception notFound = fetch(url.replace("red", "missing"), false);
        assertTrue(notFound instanceof HttpException && notFound.getMessage().contains("404"));
        // Port 1 on loopback is expected to refuse the connection, which arrives as a plain
        // IOException.
        assertTrue(fetch("http://127.0.0.1:1/red.png", false) instanceof IOException);
        // Cancelled before the slow answer, the load fails: OkHttp says "Canceled" or "Socket closed" by timing.
        assertTrue(fetch(url.replace("red", "slow"), true) instanceof IOException);
    }

    @Test
    public void streamFetcherCleanupClosesTheStream() throws Exception {
        // Built through the no-argument factory, so it uses the shared default OkHttp client.
        DataFetcher<InputStream> fetcher = new OkHttpUrlLoader.Factory().build().buildLoadData(new GlideUrl(url));
        AtomicReference<InputStream> stream = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, callback(stream, new AtomicReference<>()));
        until(() -> stream.get() != null);
        fetcher.cleanup();
        try {
            // Reading after cleanup must fail; either IOException or IllegalStateException counts
            // as a closed stream.
            stream.get().read();
            throw new AssertionError("stream still open");
        } catch (IOException | IllegalStateException closed) {
            // closed, as cleanup must leave it
        }
    }

    /**
     * Returns the failure a fetch reports; with cancel set, cancel is called right after loadData,
     * while the slow path is still sleeping. A fetch that succeeds never sets failure, so until
     * times out with an AssertionError after 10 s.
     */
    private Exception fetch(String address, boolean cancel) throws Exception {
        DataFetcher<InputStream> fetcher = new OkHttpUrlLoader.Factory().build().buildLoadData(new GlideUrl(address));
        AtomicReference<Exception> failure = new AtomicReference<>();
        fetcher.loadData(Priority.NORMAL, callback(new AtomicReference<>(), failure));
        if (cancel) {
            fetcher.cancel();
        }
        until(() -> failure.get() != null);
        // Releases whatever the fetcher still holds once the failure is in.
        fetcher.cleanup();
        return failure.get();
    }

    /**
     * Results are stored in AtomicReferences because the callbacks may run on a thread other than
     * the polling one.
     */
    private static DataFetcher.DataCallback<InputStream> callback(AtomicReference<InputStream> data, AtomicReference<Exception> failure) {
        return new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(InputStream stream) {
                data.set(stream);
            }

            @Override
            public void onLoadFailed(Exception e) {
                failure.set(e);
            }
        };
    }

    /** The loaded bitmap, or null after onFailure. */
    private static Bitmap loadBitmap(String address) throws Exception {
        AtomicReference<Bitmap> loaded = new AtomicReference<>();
        // done is set on both paths, so the wait also ends on failure, leaving loaded null.
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ImageLoader.loadBitmap(address, new ImageLoader.BitmapCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                loaded.set(bitmap);
                done.set(true);
            }

            @Override
            public void onFailure() {
                done.set(true);
            }
        });
        until(done::get);
        return loaded.get();
    }

    private static void assertRed(Drawable drawable, int width, int height) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        // Checks the bottom-right pixel, for example (7, 5) for an 8 by 6 bitmap, so a bitmap only
        // partly filled with red fails at that corner.
        assertEquals(Color.RED, bitmap.getPixel(width - 1, height - 1));
    }
}
