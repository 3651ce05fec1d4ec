/*
 * Retrofit interface for games: listing all games or the user's games, reporting game events and
 * posting a URL. Every body is required.
 */
package api

import com.cb.http.BaseResponse
import com.net.httpworker.entity.game.GameResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface GameApi {
    @POST("/v1/user/add_url")
    fun addUrl(@Body params: RequestBody): Observable<BaseResponse<Any>>

    @POST("/v1/user/game/report")
    fun reportGame(@Body params: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Both game lists share GameResponse, so both decode with the same model.
     */
    @POST("/v1/user/game/game_list")
    fun getGameList(@Body params: RequestBody): Observable<BaseResponse<GameResponse>>

    @POST("/v1/user/game/my_game")
    fun getMyGames(@Body params: RequestBody): Observable<BaseResponse<GameResponse>>
}
