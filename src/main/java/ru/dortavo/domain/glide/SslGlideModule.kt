package ru.dortavo.domain.glide

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module, the one GlideRequests, GlideRequest and GlideOptions were generated for.
 * Glide keeps its own loaders, so images by URL are fetched with the platform's certificate and
 * host name checks; the graph has no fields to inject into it.
 */
@GlideModule
class SslGlideModule : AppGlideModule() {

    /**
     * All configuration is here, none comes from the manifest.
     */
    override fun isManifestParsingEnabled(): Boolean = false
}
