/*
 * Checks how BasePresenter.handleApiError turns a failed Retrofit response into a two-element
 * string array, with the message at index 0 and the error code at index 1. One presenter serves
 * both tests. The first test feeds it a JSON error body and the second a body that is not JSON, so
 * both the parsed path and the fallback path are pinned.
 */
package ir.mimelin.android.app.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.reactivex.disposables.CompositeDisposable;
import ir.mimelin.android.R;
import ir.mimelin.android.app.Base;
import ir.mimelin.android.app.data.model.CommonResponse;
import ir.mimelin.android.app.scheduler.AppSchedulerProvider;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Robolectric is needed because the fallback message is an Android string resource read through
 * Base.getContext().
 */
@RunWith(RobolectricTestRunner.class)
public class BasePresenterTest {

    // handleApiError(.., false) touches neither the DataManager nor a view.
    private final BasePresenter<MvpView> presenter =
            new BasePresenter<>(null, new AppSchedulerProvider(), new CompositeDisposable());

    @Test
    public void handleApiError_readsMessageAndCodeFromErrorBody() {
        Response<CommonResponse> response = Response.error(400, ResponseBody.create(
                MediaType.parse("application/json"),
                "{\"error\":52001,\"description\":\"Not enough credit\"}"));

        String[] error = presenter.handleApiError(response, false);

        assertEquals("Not enough credit", error[0]);
        // The numeric error field comes back as its decimal text, so 52001 in the body becomes
        // "52001".
        assertEquals("52001", error[1]);
    }

    @Test
    public void handleApiError_withoutErrorBody_givesDefaultMessageAndEmptyCode() {
        // A 502 with an HTML body cannot be read as the expected JSON, which forces the fallback
        // branch.
        Response<CommonResponse> response = Response.error(502, ResponseBody.create(
                MediaType.parse("text/html"), "<html>Bad Gateway</html>"));

        String[] error = presenter.handleApiError(response, false);

        // The manifest's Application is Base, so the static accessors reach the app's strings.
        assertSame(RuntimeEnvironment.getApplication(), Base.getInstance());
        assertEquals(Base.getContext().getString(R.string.api_default_error), error[0]);
        // When nothing can be parsed, the code slot is the empty string rather than null, so
        // callers can compare it without a null check.
        assertEquals("", error[1]);
    }
}
