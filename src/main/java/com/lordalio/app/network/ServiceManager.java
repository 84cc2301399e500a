/*
 * Builds one shared HTTP stack and hands out Retrofit proxies for the backend API interfaces the
 * app calls through it. getInstance lazily creates a single ServiceManager. Its constructor first
 * assembles an OkHttpClient that stamps each request with the stored login token, then builds a
 * Retrofit on that client with Gson and RxJava adapters, and finally creates each service proxy
 * from that Retrofit. Because all proxies share one client and one Retrofit, every call gets the
 * token header, the Gson date format and Observable return types; the getters only return proxies
 * that are already built.
 */
package com.lordalio.app.network;

import com.google.gson.GsonBuilder;
import com.lordalio.app.MyApplication;
import com.lordalio.app.Params;
import com.lordalio.app.network.service.IAccountService;
import com.lordalio.app.network.service.IActivityCenterService;
import com.lordalio.app.network.service.ICarService;
import com.lordalio.app.network.service.ICarportService;
import com.lordalio.app.network.service.ICommonService;
import com.lordalio.app.network.service.ICreateAccountService;
import com.lordalio.app.network.service.IFindPersonDetailService;
import com.lordalio.app.network.service.IForgotPwdService;
import com.lordalio.app.network.service.IFranchiseService;
import com.lordalio.app.network.service.IInviteService;
import com.lordalio.app.network.service.ILoginService;
import com.lordalio.app.network.service.IOrderService;
import com.lordalio.app.network.service.IParkMasterAuthService;
import com.lordalio.app.network.service.IPromotionService;
import com.lordalio.app.network.service.ISendCodeService;
import com.lordalio.app.network.service.IUpdatePersonDetailService;
import com.lordalio.app.network.service.IUserService;
import com.lordalio.app.utils.SPUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceManager {

    /**
     * Set by getInstance on its first call and stays null until then.
     */
    private static ServiceManager instance;

    /**
     * Read only once, when the constructor builds Retrofit, so changing this field after
     * construction does not move any proxy to another host.
     */
    private String BASE_URL = Params.TESTBASE_URL;

    /**
     * Carries both interceptors; Retrofit is given this client, so every proxy's calls pass
     * through them.
     */
    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    /**
     * Each service field below holds a proxy created once in the constructor and never reassigned,
     * so its getter returns the same object on every call.
     */
    private IUserService userService;
    private IAccountService accountService;
    private ICarportService carportService;
    private IOrderService orderService;
    private ICommonService commonService;
    private IParkMasterAuthService iParkMasterAuthService;
    private IInviteService iInviteService;
    private IActivityCenterService iActivityCenterService;
    private ILoginService iLoginService;
    private ISendCodeService iSendCodeService;
    private ICreateAccountService iCreateAccountService;
    private IForgotPwdService iForgotPwdService;
    private IUpdatePersonDetailService iUpdatePersonDetailService;
    private IFindPersonDetailService iFindPersonDetailService;
    private IFranchiseService iFranchiseService;
    private IPromotionService promotionService;
    private ICarService carService;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two clients;
     * after the first call it returns the stored instance.
     */
    public static synchronized ServiceManager getInstance(){
        if (null == instance) {
            instance = new ServiceManager();
        }
        return instance;
    }

    /**
     * The OkHttpClient must be built before Retrofit, because Retrofit.Builder takes the finished
     * client, and Retrofit must exist before any retrofit.create call.
     */
    public ServiceManager(){
        // Application interceptors run in the order they are added, so the logging interceptor is
        // outermost and sees each request before the token header is attached; at Level.NONE it
        // logs nothing.
        okHttpClient = new OkHttpClient().newBuilder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        try {
                            // Passes an empty string as the default, so when no token is stored
                            // the request still goes out with a token header holding whatever
                            // SPUtil returns for that default.
                            Object object = SPUtil.get(MyApplication.getContext(), Params.TOKENKEY,"");
                            String token = object.toString();
                            Request request = chain.request();
                            // addHeader appends rather than replaces, so a service method that
                            // declared its own token header would send both values.
                            Request.Builder builder = request.newBuilder().addHeader("token", token);
                            request = builder.build();
                            return chain.proceed(request);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw e;
                        }
                    }
                })
                .build();



        // baseUrl throws when the constructor runs if BASE_URL is not an absolute URL, or if it
        // has a path that does not end in a slash; service paths starting with a slash resolve
        // from the host root, others from the base URL's path.
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)   //加拦截器本地存储token（局部）
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))   // 字符串转化器
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())   // Rx转换器
                .build();

        // Each create call returns a proxy that turns interface method calls into requests; an
        // annotation error in a method surfaces when that method is first called, not here.
        userService = retrofit.create(IUserService.class);
        accountService = retrofit.create(IAccountService.class);
        carportService = retrofit.create(ICarportService.class);
        orderService = retrofit.create(IOrderService.class);
        commonService = retrofit.create(ICommonService.class);

        iLoginService = retrofit.create(ILoginService.class);
        iSendCodeService = retrofit.create(ISendCodeService.class);
        iCreateAccountService = retrofit.create(ICreateAccountService.class);
        iForgotPwdService = retrofit.create(IForgotPwdService.class);
        iFindPersonDetailService = retrofit.create(IFindPersonDetailService.class);
        iUpdatePersonDetailService = retrofit.create(IUpdatePersonDetailService.class);

        iFranchiseService = retrofit.create(IFranchiseService.class);
        iActivityCenterService = retrofit.create(IActivityCenterService.class);
        iInviteService = retrofit.create(IInviteService.class);
        iParkMasterAuthService = retrofit.create(IParkMasterAuthService.class);
        promotionService = retrofit.create(IPromotionService.class);
        carService = retrofit.create(ICarService.class);
    }


    public IUserService getUserService() {
        return userService;
    }

    public IAccountService getAccountService() {
        return accountService;
    }

    public ICarportService getCarportService() {
        return carportService;
    }

    public ICommonService getCommonService() {
        return commonService;
    }

    public IParkMasterAuthService getiParkMasterAuthService() {
        return iParkMasterAuthService;
    }

    public IInviteService getiInviteService() {
        return iInviteService;
    }

    public IActivityCenterService getiActivityCenterService() {
        return iActivityCenterService;
    }

    public ILoginService getiLoginService() {
        return iLoginService;
    }

    public ISendCodeService getiSendCodeService() { return iSendCodeService; }

    public ICreateAccountService getiCreateAccountService() { return iCreateAccountService; }

    public IForgotPwdService getiForgotPwdService() {
        return iForgotPwdService;
    }

    public IUpdatePersonDetailService getiUpdatePersonDetailService() {
        return iUpdatePersonDetailService;
    }

    public IFindPersonDetailService getiFindPersonDetailService() {
        return iFindPersonDetailService;
    }

    public IFranchiseService getiFranchiseService() {
        return iFranchiseService;
    }

    public IOrderService getOrderService() {
        return orderService;
    }

    public IPromotionService getPromotionService() {
        return promotionService;
    }

    public ICarService getCarService() {
        return carService;
    }

}
