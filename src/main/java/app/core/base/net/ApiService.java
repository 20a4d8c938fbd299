/*
 * Declares the Retrofit POST endpoints the app calls. Each takes a prebuilt RequestBody and
 * returns an RxJava Observable of the server's BaseResultBean reply. The three ad/ calls use the
 * raw BaseResultBean, while the others name the bean type their data is parsed into.
 */
package app.core.base.net;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MLogin;
import com.xq.qyad.bean.task.MAdDoubleSuccess;
import com.xq.qyad.bean.task.MXinshowAward;
import com.xq.qyad.bean.tx.MTXTips;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The app's server. Each call posts the JSON body its caller builds.
 */
public interface ApiService {

    /**
     * Paths are relative to the Retrofit base URL; a leading slash would resolve against the host
     * root and drop the base path.
     */
    @POST("ad/sendVideoLooked")
    Observable<BaseResultBean> sendVideoLooked(@Body RequestBody body);

    @POST("ad/reportReward")
    Observable<BaseResultBean> reportReward(@Body RequestBody body);

    @POST("ad/reportError")
    Observable<BaseResultBean> reportError(@Body RequestBody body);

    @POST("task/doubleAward")
    Observable<BaseResultBean<MAdDoubleSuccess>> doubleAward(@Body RequestBody body);

    @POST("task/xsAward")
    Observable<BaseResultBean<MXinshowAward>> taskXsAward(@Body RequestBody body);

    @POST("user/login")
    Observable<BaseResultBean<MLogin>> login(@Body RequestBody body);

    @POST("tx/tips")
    Observable<BaseResultBean<MTXTips>> txTips(@Body RequestBody body);
}
