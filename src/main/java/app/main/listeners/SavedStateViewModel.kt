/*
 * A ViewModel that only holds the SavedStateHandle it is constructed with.
 */
package app.main.listeners

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
