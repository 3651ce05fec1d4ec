package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.UnLockAdCarouselBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 模糊解锁卡片相关接口
 */
interface UnlockCardApi {

    /**
     * 视频解锁列表
     */
    @POST("/v1/user/card/unlock_video_list")
    fun getUnlockVideoList(@Body body: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>


    /**
     * 不需要了
     */
    @POST("/v1/user/card/no_thank")
    fun dismissCardReward(@Body body: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 加金币
     */
    @POST("/v1/user/card/add_coins")
    fun addCoins(@Body body: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>


    /**
     * 金币信息
     */
    @POST("/v1/user/card/coins_info")
    fun getCoinsInfo(@Body body: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * 广告轮播数据
     */
    @POST("/v1/user/card/vague_config")
    fun getVagueConfig(@Body body: RequestBody?): Observable<BaseResponse<UnLockAdCarouselBean>>

    /**
     * Unlocks a blurred strategy message of the chat (card_type img/video/message/contact_info,
     * message_id, anchor_id...). The path is not known from the app; this one is the stand-in
     * server's.
     */
    @POST("/v1/user/card/unlock")
    fun unlockBlurMsg(@Body body: RequestBody?): Observable<BaseResponse<Any>>
}
