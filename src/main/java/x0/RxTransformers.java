/*
 * Two reusable Observable steps for requests. ioToMain moves the work to io threads and the
 * results to the main looper. handleResult turns a non-200 LoginResultBean into an HttpException.
 */
package x0;

import com.beldano.sdk.bean.LoginResultBean;
import com.beldano.sdk.util.MainLooper;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class RxTransformers {
    /**
     * This Scheduler always posts through MainLooper, so even work already on the main thread is
     * queued rather than run inline.
     */
    private static final Scheduler MAIN = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable runnable) {
            MainLooper.getInstance().post(runnable);
        }
    });

    /**
     * The request runs on RxJava's io threads, and its result comes back on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMain() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // subscribeOn puts the request itself on io threads; observeOn then delivers each
                // item and any error on the main thread, where UI callbacks can run.
                return upstream.subscribeOn(Schedulers.io()).observeOn(MAIN);
            }
        };
    }

    /**
     * Code 200 passes the reply on; any other code fails with an HttpException.
     */
    public static ObservableTransformer<LoginResultBean, LoginResultBean> handleResult() {
        return new ObservableTransformer<LoginResultBean, LoginResultBean>() {
            @Override
            public ObservableSource<LoginResultBean> apply(Observable<LoginResultBean> upstream) {
                return upstream.map(new Function<LoginResultBean, LoginResultBean>() {
                    @Override
                    public LoginResultBean apply(LoginResultBean bean) {
                        if (bean.code != 200) {
                            // Throwing inside map ends the stream and sends this exception to
                            // onError. A code 410 reply, for example, arrives with un_ban_time in
                            // its data.
                            throw new HttpException(bean.code, bean.msg, bean.data);
                        }
                        return bean;
                    }
                });
            }
        };
    }
}
