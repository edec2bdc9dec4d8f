package e.k.a.http;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Both overrides apply the same subscribeOn(io) then observeOn(main) chain, so keep the two in step.
 */
public class IoMainTransformer<T> implements SingleTransformer<T, T>, ObservableTransformer<T, T>, io.reactivex.MaybeTransformer<T, T> {

    @Override
    public SingleSource<T> apply(Single<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    // ActivityDeviceAirConditionerSocketCustom: a filtered Single (a Maybe) on the same threads
    @Override
    public io.reactivex.MaybeSource<T> apply(io.reactivex.Maybe<T> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
