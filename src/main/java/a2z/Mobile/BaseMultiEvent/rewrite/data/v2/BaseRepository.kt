/*
 * Builds a Retrofit client for ExpoServiceApi once per repository instance, and subclasses make
 * their API calls through the protected expoServiceApi field. The constructor reads the base URL
 * from the injected object. It then combines a default Gson, a client derived from the
 * application's shared OkHttp client with an added error interceptor, and a coroutine call adapter
 * so that API methods can return Deferred values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorFallbackInterceptor

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRepository(inject: Inject) {
    private val baseUrl: String = inject.baseUrl
    protected val expoServiceApi: ExpoServiceApi

    init {
        // baseUrl is declared above this block, so it is already set when the builder reads it,
        // because Kotlin runs property initializers and init blocks in source order.
        val gson = getGson()
        val okHttpClient = getOkHttpClient()
        this.expoServiceApi = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ExpoServiceApi::class.java)
    }

    private fun getGson(): Gson = GsonBuilder().create()

    private fun getOkHttpClient(): OkHttpClient {
        // newBuilder keeps the shared client's connection pool and settings, and adding the
        // interceptor here leaves the shared client unchanged.
        val builder = A2zApplication.getInstance().okHttpClient.newBuilder()
        builder.addInterceptor(ErrorFallbackInterceptor())

        return builder.build()
    }
}
