/*
 * Sets up the WebView once in onCreate: JavaScript on, links kept inside the view, and a progress
 * bar that follows load progress. It then loads the url extra or, failing that, the html extra as
 * a page. Back steps through the view's history before leaving the page.
 */
package com.frame.plank.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.alibaba.android.arouter.facade.annotation.Route
import com.frame.plank.databinding.PlankActivityWebBinding
import com.frame.plank.widget.ui.ActivityCommon
import viewbinding.ActivityBindingLazy

/**
 * The page of route "/plank/web" (written nowhere; `e_2.i` and `e_2.j` open it, with its layout
 * `plank_activity_web` and binding): shows the "url" extra, or the "html" text, under "title".
 */
@Route(path = "/plank/web")
class ActivityWeb : ActivityCommon() {

    private val binding by ActivityBindingLazy(PlankActivityWebBinding::class) { layoutInflater }

    override fun isShowTitleBar(): Boolean = true
    override fun isShowTitleBarBack(): Boolean = true
    override fun bindRootView(): View = binding.root

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleBarText(intent.getStringExtra("title"))
        binding.webView.settings.javaScriptEnabled = true
        // A plain WebViewClient makes followed links load in this WebView instead of in another
        // app.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar hides at 100 and shows again once a new load reports progress below
                // that.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        val url = intent.getStringExtra("url")
        if (!url.isNullOrEmpty()) {
            binding.webView.loadUrl(url)
        } else {
            // Without a url, the html text (or nothing, when that extra is missing too) is loaded
            // with no base URL, so relative links in it have nothing to resolve against.
            binding.webView.loadDataWithBaseURL(null, intent.getStringExtra("html").orEmpty(), "text/html", "utf-8", null)
        }
    }

    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }
}
