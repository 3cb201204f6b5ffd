package com.app.vpn.model

import android.app.Application
import android.content.pm.PackageManager

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import de.blinkt.openvpn.utils.ModuleSharePrefs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Reference to the PackageManager to retrieve installed applications.
     */
    private val packageManager: PackageManager = application.packageManager

    /**
     * LiveData holding the list of all installed AppModels.
     */
    private val _apps = MutableLiveData<List<AppModel>>()
    val apps: LiveData<List<AppModel>> = _apps

    /**
     * LiveData indicating whether the application loading is in progress.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Mutable set containing package names of apps that are currently excluded (checked).
     */
    private var checkedApps: MutableSet<String> = ModuleSharePrefs(getApplication()).getCheckedApps()

    /**
     * Package name of the current application to exclude it from the list.
     */
    private val myAppPackageName: String = getApplication<Application>().packageName

    /**
     * Initializes the ViewModel by loading the list of installed applications.
     */
    init {
        loadApps()
    }

    /**
     * Loads all installed applications asynchronously.
     *
     * Filters out the current application, creates AppModel instances with appropriate exclusion flags,
     * and updates the LiveData properties accordingly.
     */
    fun loadApps() {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // Runs on the IO dispatcher because loading labels and icons for every installed
            // package is slow; results are published only after switching back to Main.
            val appList = packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
                .filter { it.packageName != myAppPackageName }
                .map { appInfo ->
                    AppModel(
                        packageName = appInfo.packageName,
                        isEnabled = !checkedApps.contains(appInfo.packageName),
                        appName = appInfo.loadLabel(packageManager).toString(),
                        icon = appInfo.loadIcon(packageManager)
                    )
                }
            withContext(Dispatchers.Main) {
                _apps.value = appList
                _isLoading.value = false
            }
        }
    }

    /**
     * Toggles the enabled state of a specific app based on its packageName.
     *
     * Updates the `isEnabled` flag for the corresponding AppModel and modifies the `checkedApps` set accordingly.
     *
     * @param packageName The package name of the app to toggle.
     * @param isEnabled The new enabled state of the app.
     */
    fun toggleAppEnabled(packageName: String, isEnabled: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the list has not loaded yet, this yields an empty list, which then replaces any
            // later result only if it arrives first.
            val currentApps = _apps.value?.map { app ->
                if (app.packageName == packageName) {
                    if (isEnabled) {
                        app.copy(isEnabled = true)  // Remove from checkedApps (no exclusion)
                    } else {
                        app.copy(isEnabled = false)     // Add to checkedApps (excluded)
                    }
                } else {
                    app  // Leave unchanged
                }
            } ?: emptyList()


            withContext(Dispatchers.Main) {
                _apps.value = currentApps
            }
            // The persisted set is updated after the list is published, so the UI reflects the
            // toggle before the preference write happens.
            if (isEnabled) {

                removeFromCheckedApps(packageName)
            } else {

                addToCheckedApps(packageName)
            }

        }
    }

    /**
     * Updates the list of checked applications and refreshes the LiveData to reflect exclusion states.
     *
     * @param appPackages The set of package names of apps to exclude from VPN usage.
     */
    fun updateCheckedApps(appPackages: Set<String>) {
        // Clears and refills the same set rather than replacing it, so later add and remove calls
        // keep working on one shared instance.
        checkedApps.clear()
        checkedApps.addAll(appPackages)
        ModuleSharePrefs(getApplication()).setCheckedApps(checkedApps)

        // Recomputes every flag from the new set, so apps missing from appPackages become enabled
        // again.
        val updatedAppList = _apps.value?.map { appModel ->
            appModel.copy(
                isEnabled = !checkedApps.contains(appModel.packageName)
            )
        } ?: emptyList()

        _apps.value = updatedAppList
    }

    /**
     * Adds a package name to the checked apps set and persists the change.
     *
     * @param packageName The package name to add.
     */
    private fun addToCheckedApps(packageName: String) {
        // The write is skipped when the package is already excluded, so repeated toggles to the
        // same state do not rewrite preferences.
        if (!checkedApps.contains(packageName)) {
            checkedApps.add(packageName)
            ModuleSharePrefs(getApplication()).setCheckedApps(checkedApps)
        }
        // postValue is used because this runs on the IO dispatcher; it re-emits the current list
        // so observers refresh after the set changes.
        _apps.postValue(_apps.value)
    }

    /**
     * Removes a package name from the checked apps set and persists the change.
     *
     * @param packageName The package name to remove.
     */
    private fun removeFromCheckedApps(packageName: String) {
        if (checkedApps.contains(packageName)) {
            checkedApps.remove(packageName)
            ModuleSharePrefs(getApplication()).setCheckedApps(checkedApps)
        }
        _apps.postValue(_apps.value)
    }
}
