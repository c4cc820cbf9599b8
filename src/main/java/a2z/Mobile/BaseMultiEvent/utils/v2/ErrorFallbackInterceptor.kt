/*
 * Turns DNS lookup failures into a synthetic HTTP 200 response with an empty JSON object body,
 * after logging the exception. Any other IOException still propagates to the caller.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import timber.log.Timber
import java.io.IOException
import java.net.UnknownHostException
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody

class ErrorFallbackInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: UnknownHostException) {
            Timber.i(e)
            // The synthetic response reuses the original request, so callers cannot tell it from a
            // real reply by its request.
            return Response.Builder()
                .protocol(Protocol.HTTP_2)
                .request(chain.request())
                .code(200)
                .message("zzz")
                .body(ResponseBody.create(MediaType.parse("application/json"), "{}"))
                .build()
        }
    }
}
