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
import retrofit2.http.Body as a_2
import retrofit2.http.POST as o_2

/**
 * Every method here posts a single body annotated with a_2 to a path given by o_2. They return
 * either an Observable or a nullable Observable. Callers of the nullable ones must handle null
 * before subscribing. Several paths sit outside /v1/user: getConstellationList,
 * getCloseCallAnchors, getLikeList and likeProfile. Changing one path never affects the others.
 * getProfile and getNewProfile both decode AnchorData.
 */
interface UserActivityApi {

    /**
     * 个人信息
     */
    @o_2("/v1/user/profile")
    fun getProfile(@a_2 body: RequestBody?): Observable<BaseResponse<AnchorData>>

    /**
     * This posts to the same path as getProfile but returns a Call instead of an Observable. That
     * lets a caller run it directly with execute() or enqueue() without RxJava. The two methods
     * must keep their paths in step.
     */
    @o_2("/v1/user/profile")
    fun getProfileAsCall(@a_2 body: RequestBody?): Call<BaseResponse<AnchorData>>?

    /**
     * 播放历史记录
     */
    @o_2("/v1/user/card/list_order")
    fun listCardOrders(@a_2 body: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>

    /**
     * 用户等级
     */
    @o_2("/v1/user/levels/config")
    fun getLevelConfig(@a_2 body: RequestBody?): Observable<BaseResponse<LevelData>>?

    /**
     * 兑换列表
     */
    @o_2("/v1/user/exchange/list")
    fun getExchangeList(@a_2 body: RequestBody?): Observable<BaseResponse<ExchangeData>>

    /**
     * 发起兑换
     */
    @o_2("/v1/user/exchange/send")
    fun sendExchange(@a_2 body: RequestBody?): Observable<BaseResponse<ExchangeResult>>


    /**
     * 获取黑名单列表
     */
    @o_2("/v1/user/block/list")
    fun getBlockList(@a_2 body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    /**
     * 获取主播评价
     */
    @o_2("/v1/user/profile/marks")
    fun getProfileMarks(@a_2 body: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>?


    /**
     * 获取故事详情回答情况
     */
    @o_2("/v1/user/answer_script/v2")
    fun getAnswerScript(@a_2 body: RequestBody?): Observable<BaseResponse<StoryRespond>>

    /**
     * 获取星座
     */
    @o_2("/v1/constellation/my_constellation_list")
    fun getConstellationList(@a_2 body: RequestBody?): Observable<BaseResponse<AnchorListData>>


    /**
     * 任务
     */
    @o_2("/v1/user/taskV2/list")
    fun getTaskList(@a_2 body: RequestBody?): Observable<BaseResponse<TaskInfo>>


    /**
     * 任务领取
     */
    @o_2("/v1/user/taskV2/getAward")
    fun getTaskAward(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 开宝箱
     */
    @o_2("/v1/user/task/open_box")
    fun openDayBox(@a_2 body: RequestBody?): Observable<BaseResponse<DayBoxData>>?

    /**
     * 每日宝箱配置
     */
    @o_2("/v1/user/task/box_config")
    fun getBoxConfig(@a_2 body: RequestBody?): Observable<BaseResponse<DayBoxConfig>>?


    /**
     * VIP 任务列表
     */
    @o_2("/v1/user/task/vip")
    fun getVipTask(@a_2 body: RequestBody?): Observable<BaseResponse<VipTaskData>>?

    /**
     * 记录消息
     */
    @o_2("/v1/user/record/message")
    fun recordMessage(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * VIP 任务领取
     */
    @o_2("/v1/user/task/vip_receive")
    fun receiveVipTask(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?


    /**
     * 拉黑用户
     */
    @o_2("/v1/user/block")
    fun blockUser(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 检查拉黑状态
     */
    @o_2("/v1/user/block/check")
    fun checkBlock(@a_2 body: RequestBody?): Observable<BaseResponse<Block>>?


    /**
     * 用户信息
     */
    @o_2("/v1/user/info")
    fun getUserInfo(@a_2 body: RequestBody?): Observable<BaseResponse<UserData>>?


    /**
     * 活动列表
     */
    @o_2("/v1/user/act/list")
    fun getActList(@a_2 body: RequestBody?): Observable<BaseResponse<CharmingTaskEntity>>


    /**
     * 领取活动奖励
     */
    @o_2("/v1/user/act/getAward")
    fun getActAward(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>


    /**
     * AB 实验开关
     */
    @o_2("/v1/user/ab/config")
    fun getAbConfig(@a_2 body: RequestBody?): Observable<BaseResponse<AbConfig>>?


    /**
     * 分成比例
     */
    @o_2("/v1/user/unions/getUnionsTransformV2")
    fun getUnionsTransform(@a_2 body: RequestBody?): Observable<BaseResponse<UnionExtractsResponse>>


    /**
     * 更新 unionId
     */
    @o_2("/v1/user/update/unionId")
    fun updateUnionId(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * membership钱包
     */
    @o_2("/v1/user/unions/unionsWallet")
    fun getUnionsWallet(@a_2 body: RequestBody?): Observable<BaseResponse<UnionWalletBean>>

    /**
     * 开通membership钱包
     */
    @o_2("/v1/user/unions/openUnionsWallet")
    fun openUnionsWallet(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 是否为 union 管理者
     */
    @o_2("/v1/user/unions/isUnionManager")
    fun isUnionManager(@a_2 body: RequestBody?): Observable<BaseResponse<UnionManagerBean>>

    /**
     * union 下的主播列表
     */
    @o_2("/v1/user/unions/unionAnchorList")
    fun getUnionAnchorList(@a_2 body: RequestBody?): Observable<BaseResponse<MyAnchorsBean>>

    /**
     * 推荐主播
     */
    @o_2("/v1/anchor/list/close_call")
    fun getCloseCallAnchors(@a_2 body: RequestBody?): Observable<BaseResponse<RecommendAnchorData>>

    /**
     * 喜欢我的列表
     */
    @o_2("/v1/message/like/list")
    fun getLikeList(@a_2 body: RequestBody?): Observable<BaseResponse<LikeMeResponse>>

    /**
     * VIP 限制检查
     */
    @o_2("/v1/user/viplimit_check")
    fun checkVipLimit(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * 新个人信息
     */
    @o_2("/v1/user/newProfile")
    fun getNewProfile(@a_2 body: RequestBody?): Observable<BaseResponse<AnchorData>>?

    /**
     * 喜欢
     */
    @o_2("/v1/profile/like")
    fun likeProfile(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?

    /**
     * 解锁相册
     */
    @o_2("/v1/user/album/unlock")
    fun unlockAlbum(@a_2 body: RequestBody?): Observable<BaseResponse<Any>>?

}
