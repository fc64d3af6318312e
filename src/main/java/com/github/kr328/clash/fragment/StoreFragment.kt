/*
 * Lists plans fetched from the API and opens a ConfigOrderSheet for the plan the user taps.
 * onViewCreated binds the views, attaches a PlanDataAdapter and calls loadPlans, and the refresh
 * button calls loadPlans again. loadPlans shows the spinner and runs the request on an IO
 * coroutine. It then returns to the main thread to hide the spinner and either pass the plans to
 * the adapter or show the empty view.
 */
package com.github.kr328.clash.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.kr328.clash.ConfigOrderSheet
import com.github.kr328.clash.design.PreferenceManager
import com.github.kr328.clash.design.adapter.PlanDataAdapter
import com.github.kr328.clash.network.ApiClient
import com.github.kr328.clash.network.ApiService
import com.github.kr328.clash.network.PlanData
import com.github.kr328.clash.network.safeApiRequestCall
import com.litevpn.fast.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StoreFragment : Fragment() {

    /**
     * These view fields stay null until onViewCreated runs, so loadPlans reaches them only through
     * safe calls.
     */
    private var recyclerView: RecyclerView? = null
    private var progressBar: ProgressBar? = null
    private var emptyView: View? = null
    private var adapter: PlanDataAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_store, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.store_recycler_view)
        progressBar = view.findViewById(R.id.store_progress)
        emptyView = view.findViewById(R.id.store_empty)

        recyclerView?.layoutManager = LinearLayoutManager(requireContext())

        // Both adapter callbacks lead to the same checkout sheet, so either click action on a row
        // opens it.
        adapter = PlanDataAdapter(
            { planData -> showCheckoutSheet(planData) },
            { planData -> showCheckoutSheet(planData) }
        )
        recyclerView?.adapter = adapter

        view.findViewById<TextView>(R.id.store_refresh_btn)?.setOnClickListener {
            loadPlans()
        }

        loadPlans()
    }

    private fun showCheckoutSheet(planData: PlanData) {
        val sheet = ConfigOrderSheet(requireContext())
        sheet.show(planData)
    }

    fun loadPlans() {
        progressBar?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE

        // The request runs off the main thread; the views are updated only inside the later
        // withContext(Dispatchers.Main) block.
        CoroutineScope(Dispatchers.IO).launch {
            val service = ApiClient.retrofit.create(ApiService::class.java)
            val resp = safeApiRequestCall {
                // The token is read inside the wrapped call on each load, so a newly stored login
                // token is used on the next refresh. A missing key gives an empty string.
                val token = PreferenceManager.prefs.getString("loginauthData", "") ?: ""
                service.getplans(token)
            }
            withContext(Dispatchers.Main) {
                progressBar?.visibility = View.GONE
                // A null resp and an unsuccessful status take the same path and both show the
                // empty view, with no separate error message.
                if (resp != null && resp.isSuccessful) {
                    val body = resp.body()
                    val plans = body?.data
                    // A body with data = [] or a missing data field also shows the empty view;
                    // only a non-empty list reaches the adapter.
                    if (plans != null && plans.isNotEmpty()) {
                        adapter?.setData(plans)
                        emptyView?.visibility = View.GONE
                    } else {
                        emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    emptyView?.visibility = View.VISIBLE
                }
            }
        }
    }
}
