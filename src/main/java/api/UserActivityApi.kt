/*
 * Declares Retrofit endpoints for user-side features: profiles, levels, exchanges, blocking, tasks
 * and day boxes, VIP tasks, activities, the AB config, union wallets and anchors, likes, album
 * unlocking and message recording. Each method posts a nullable RequestBody except
 * getProfileMarks, whose body is non-null. Query endpoints pair each path with its own entity
 * type. Action endpoints such as task and activity awards, blocking, opening the union wallet, the
 * VIP limit check and the album unlock decode BaseResponse<Any>, so their payload must be cast or
 * ignored. One profile path is exposed twice, once as an Observable and once as a Retrofit Call.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.CharmingTaskEntity
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.ExchangeData
import com.net.httpworker.entity.ExchangeResult
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.MyAnchorsBean
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.entity.TaskInfo
import com.net.httpworker.entity.UnionExtractsResponse
import com.net.httpworker.entity.UnionManagerBean
import com.net.httpworker.entity.UnionWalletBean
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.VipTaskData
import com.net.httpworker.entity.anchor.AnchorCommentEntity
import com.net.httpworker.entity.anchor.AnchorData
import com.net.httpworker.entity.anchor.LikeMeResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every method here posts a single body annotated with Body to a path given by POST. They return
 * either an Observable or a nullable Observable. Callers of the nullable ones must handle null
 * before subscribing. Several paths sit outside /v1/user: getConstellationList,
 * getCloseCallAnchors, getLikeList and likeProfile. Changing one path never affects the others.
 * getProfile and getNewProfile both decode AnchorData.
 */
interface UserActivityApi {

    /**
     * 个人信息
     */
    @POST("/v1/user/profile")
    fun getProfile(@Body body: RequestBody?): Observable<BaseResponse<AnchorData>>

    /**
     * Posts to the same /v1/user/profile path as getProfile but returns a nullable Retrofit Call
     * instead of an Observable. A caller can run it on the current thread with execute() or
     * asynchronously with enqueue(). A Call can run only once, so use clone() to repeat the
     * request, and check the return for null first. Changing the path or result type here does not
     * change getProfile, so keep the two in step.
     */
    @POST("/v1/user/profile")
    fun getProfileAsCall(@Body body: RequestBody?): Call<BaseResponse<AnchorData>>?

    /**
     * 播放历史记录
     */
    @POST("/v1/user/card/list_order")
    fun listCardOrders(@Body body: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>

    /**
     * 用户等级
     */
    @POST("/v1/user/levels/config")
    fun getLevelConfig(@Body body: RequestBody?): Observable<BaseResponse<LevelData>>?

    /**
     * 兑换列表
     */
    @POST("/v1/user/exchange/list")
    fun getExchangeList(@Body body: RequestBody?): Observable<BaseResponse<ExchangeData>>

    /**
     * 发起兑换
     */
    @POST("/v1/user/exchange/send")
    fun sendExchange(@Body body: RequestBody?): Observable<BaseResponse<ExchangeResult>>


    /**
     * 获取黑名单列表
     */
    @POST("/v1/user/block/list")
    fun getBlockList(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    /**
     * 获取主播评价
     */
    @POST("/v1/user/profile/marks")
    fun getProfileMarks(@Body body: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>?


    /**
     * 获取故事详情回答情况
     */
    @POST("/v1/user/answer_script/v2")
    fun getAnswerScript(@Body body: RequestBody?): Observable<BaseResponse<StoryRespond>>

    /**
     * 获取星座
     */
    @POST("/v1/constellation/my_constellation_list")
    fun getConstellationList(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>


    /**
     * 任务
     */
    @POST("/v1/user/taskV2/list")
    fun getTaskList(@Body body: RequestBody?): Observable<BaseResponse<TaskInfo>>


    /**
     * 任务领取
     */
    @POST("/v1/user/taskV2/getAward")
    fun getTaskAward(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 开宝箱
     */
    @POST("/v1/user/task/open_box")
    fun openDayBox(@Body body: RequestBody?): Observable<BaseResponse<DayBoxData>>?

    /**
     * 每日宝箱配置
     */
    @POST("/v1/user/task/box_config")
    fun getBoxConfig(@Body body: RequestBody?): Observable<BaseResponse<DayBoxConfig>>?


    /**
     * VIP 任务列表
     */
    @POST("/v1/user/task/vip")
    fun getVipTask(@Body body: RequestBody?): Observable<BaseResponse<VipTaskData>>?

    /**
     * 记录消息
     */
    @POST("/v1/user/record/message")
    fun recordMessage(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * VIP 任务领取
     */
    @POST("/v1/user/task/vip_receive")
    fun receiveVipTask(@Body body: RequestBody?): Observable<BaseResponse<Any>>?


    /**
     * 拉黑用户
     */
    @POST("/v1/user/block")
    fun blockUser(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 检查拉黑状态
     */
    @POST("/v1/user/block/check")
    fun checkBlock(@Body body: RequestBody?): Observable<BaseResponse<Block>>?


    /**
     * 用户信息
     */
    @POST("/v1/user/info")
    fun getUserInfo(@Body body: RequestBody?): Observable<BaseResponse<UserData>>?


    /**
     * 活动列表
     */
    @POST("/v1/user/act/list")
    fun getActList(@Body body: RequestBody?): Observable<BaseResponse<CharmingTaskEntity>>


    /**
     * 领取活动奖励
     */
    @POST("/v1/user/act/getAward")
    fun getActAward(@Body body: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * AB 实验开关
     */
    @POST("/v1/user/ab/config")
    fun getAbConfig(@Body body: RequestBody?): Observable<BaseResponse<AbConfig>>?


    /**
     * 分成比例
     */
    @POST("/v1/user/unions/getUnionsTransformV2")
    fun getUnionsTransform(@Body body: RequestBody?): Observable<BaseResponse<UnionExtractsResponse>>


    /**
     * 更新 unionId
     */
    @POST("/v1/user/update/unionId")
    fun updateUnionId(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * membership钱包
     */
    @POST("/v1/user/unions/unionsWallet")
    fun getUnionsWallet(@Body body: RequestBody?): Observable<BaseResponse<UnionWalletBean>>

    /**
     * 开通membership钱包
     */
    @POST("/v1/user/unions/openUnionsWallet")
    fun openUnionsWallet(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 是否为 union 管理者
     */
    @POST("/v1/user/unions/isUnionManager")
    fun isUnionManager(@Body body: RequestBody?): Observable<BaseResponse<UnionManagerBean>>

    /**
     * union 下的主播列表
     */
    @POST("/v1/user/unions/unionAnchorList")
    fun getUnionAnchorList(@Body body: RequestBody?): Observable<BaseResponse<MyAnchorsBean>>

    /**
     * 推荐主播
     */
    @POST("/v1/anchor/list/close_call")
    fun getCloseCallAnchors(@Body body: RequestBody?): Observable<BaseResponse<RecommendAnchorData>>

    /**
     * 喜欢我的列表
     */
    @POST("/v1/message/like/list")
    fun getLikeList(@Body body: RequestBody?): Observable<BaseResponse<LikeMeResponse>>

    /**
     * VIP 限制检查
     */
    @POST("/v1/user/viplimit_check")
    fun checkVipLimit(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 新个人信息
     */
    @POST("/v1/user/newProfile")
    fun getNewProfile(@Body body: RequestBody?): Observable<BaseResponse<AnchorData>>?

    /**
     * 喜欢
     */
    @POST("/v1/profile/like")
    fun likeProfile(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 解锁相册
     */
    @POST("/v1/user/album/unlock")
    fun unlockAlbum(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

}
