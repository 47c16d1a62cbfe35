/*
 * Turns repository calls into LiveData updates for the UI, with one MutableLiveData for each kind
 * of request. Each onGet method launches a coroutine in viewModelScope, waits for its repository
 * call and posts the payload only on Resource.Success. Failures therefore post nothing, and
 * observers keep the last value. Callers observe the field that matches the method they trigger.
 */
package com.aldefen.vpntwo.remote.config

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.aldefen.vpntwo.remote.api.ApiInterface
import com.aldefen.vpntwo.remote.api.model.config.Server
import com.aldefen.vpntwo.remote.api.model.connect.ConnectResponse
import com.aldefen.vpntwo.remote.api.model.disconnect.DisconnectRespone
import com.aldefen.vpntwo.remote.api.model.disconnectall.disconnectall
import com.aldefen.vpntwo.remote.api.model.exit.ExitResponse
import com.aldefen.vpntwo.remote.api.model.primary.Primary
import com.aldefen.vpntwo.remote.api.model.valid_user.Valid_Response

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModelvpn : ViewModel() {

    /**
     * Property initializers run in order, so this must stay above repository, which is built from
     * it.
     */
    val apis: ApiInterface = ApiInterface.invoke()
    val repository = com.aldefen.vpntwo.remote.config.repository(apis)

    /**
     * Each field is written only by its matching onGet method, and only with a successful payload.
     */
    val configResponse = MutableLiveData<List<Server>>()
    val primaryResponse = MutableLiveData<List<Primary>>()
    val disconnectallresponse = MutableLiveData<disconnectall>()
    val connectresponse = MutableLiveData<ConnectResponse>()
    val disconnectresponse = MutableLiveData<DisconnectRespone>()
    val validresponse = MutableLiveData<Valid_Response>()
    val exitresponse = MutableLiveData<ExitResponse>()

    fun onGetServers(url: String) {
        // viewModelScope cancels this coroutine if the ViewModel is cleared before the repository
        // call returns.
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.getConfigList(url)
            if (result is Resource.Success) {
                // postValue delivers on the main thread later, and if several lists are posted
                // before delivery, observers get only the last one.
                configResponse.postValue(result.data?.server!!)
            }
        }
    }

    fun onGetAdress() {
        viewModelScope.launch(Dispatchers.Main) {
            // Errors and Loading fall to the empty else, so observers keep the previous list.
            when (val result = repository.getAdressList()) {
                is Resource.Success -> {
                    primaryResponse.postValue(result.data?.primary!!)
                }
                else -> {}
            }
        }
    }

    fun onGetdisconnectAll(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.disconnectAll(url)
            if (result is Resource.Success) {
                // Errors and Loading results are dropped, so a failed disconnect-all posts
                // nothing.
                disconnectallresponse.postValue(result.data!!)
            }
        }
    }

    fun onGetconnect(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.check_connect(url)
            if (result is Resource.Success) {
                connectresponse.postValue(result.data!!)
            }
        }
    }

    fun onGetdisconnect(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.disconnect(url)
            if (result is Resource.Success) {
                disconnectresponse.postValue(result.data!!)
            }
        }
    }

    fun onGetValid(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.valid_user(url)
            if (result is Resource.Success) {
                // Only a Success posts here, so observers never learn of a failed validity check.
                validresponse.postValue(result.data!!)
            }
        }
    }

    fun onGetExit(url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            val result = repository.exit_req(url)
            if (result is Resource.Success) {
                // As in the other methods, a failed exit request leaves exitresponse unchanged.
                exitresponse.postValue(result.data!!)
            }
        }
    }
}
