/*
 * Shows a contact list that comes either from the device phone book or from the view model's own
 * load, chosen by navigation arguments copied into view model flags in onViewCreated. In
 * phone-book mode the READ_CONTACTS permission is checked first, and a launcher asks for it when
 * missing; the rows found are handed to viewModel.publishContacts. Tapping a contact either sends
 * a "contact-request" fragment result and navigates up, or stores the id in the view model and
 * opens the detail screen. The adapter and permission launcher are fields, so their setup is
 * shared by both the first load and the permission callback.
 */
package it.torralin.hb3.evmera.ui.contacts

import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.domain.models.messaggi.CDMessaggiFunctionType
import app.ui.binding.FragmentContactsBinding
import app.ui.fragment.BaseFragment
import app.banking.core.ui.list.items.ContactItem
import app.ui.fragment.ContactListAdapter
import app.ui.fragment.ContactsLoader
import app.ui.fragment.ContactsObserver
import app.ui.fragment.ContactsClickListener
import app.ui.fragment.SearchTextWatcher
import app.ui.fragment.util.ClearFocusOnActionDoneListener
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import unnamed.ContactsSearchClearListener
import java.util.UUID

class ContactsFragment :
	BaseFragment(R.layout.fragment_contacts) {

	lateinit var binding: FragmentContactsBinding
	/**
	 * Built lazily on first access in onViewCreated, so the view model and string resources are
	 * ready when the two section labels are fetched through viewModel.getLabel.
	 */
	private val contactListAdapter by lazy {
		 val searchBar = viewModel.getLabel(getString(R.string.ricaricatelefonica_rubrica_altra_sezione_name))
				val toDisplay = viewModel.getLabel(getString(R.string.rubrica_info_preferiti_label))
		 ContactListAdapter(
					 polledOption = toDisplay,
					 payload = searchBar,
			onSelect = selectionListener
		)
	}
	companion object {
		const val INITIAL_INDEX = 0
	}
	var hasContactsPermission = false

	private val mainViewModel: MainViewModel by activityViewModels()
	override val viewModel: ContactsViewModel by navGraphViewModels(R.id.contacts_navigation) {
		defaultViewModelProviderFactory
	}
	private val ready = true

	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the fragment is started. The flag must be set before loadContacts runs, since that method
	 * returns an empty list without it. On denial the search field is disabled and the no-contacts
	 * text is shown.
	 */
	private val permissionLauncher =
		registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
			hasContactsPermission = granted
			if (granted) {
				viewModel.publishContacts(
					if (viewModel.isFilterActive) {
						ContactsLoader().getContacts(requireContext(), "")
					} else {
						// An empty query becomes the LIKE pattern "%%", which matches every
						// display name.
						loadContacts("")
					}
				)
			} else {
				binding.searchInputLayout.isEnabled = false
				binding.noContactsInfo.visibility = View.VISIBLE
			}
		}

	/**
	 * With isLoadingContacts the caller gets name, phone and id. With isEditMode it gets only the
	 * id. Otherwise the id is kept in the view model for the detail screen. toLongOrNull yields
	 * null for an id that is not numeric, such as the random UUID fallback from loadContacts.
	 */
	private val selectionListener = object : ContactListAdapter.ContactSelectionListener {
		override fun onContactSelected(item: ContactItem) {
			if (viewModel.isLoadingContacts) {
				setFragmentResult(
					"contact-request",
					bundleOf(
						"name" to item.name,
						"phone" to item.phone,
						"id" to item.id.toString().toLongOrNull()
					)
				)
				findNavController().navigateUp()
			} else {
				if (viewModel.isEditMode) {
					setFragmentResult(
						"contact-request",
						bundleOf("id" to item.id.toString().toLongOrNull())
					)
					findNavController().navigateUp()
				} else {
					viewModel.dispositiveId = item.id.toString().toLongOrNull()
					findNavController().navigate(R.id.action_navigate_to_contact_detail, Bundle(), null)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mainViewModel.loadAcceptanceMessage(
			false,
			CDMessaggiFunctionType.RUBRICA
		)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = FragmentContactsBinding.bind(view)

		setupToolbarAndSystemBackWithDefaultAction(
			getString(R.string.rubrica_list_titolo_nav).let { viewModel.getLabel(it) }
		)

		with(viewModel) {
			// Any missing argument, or a null arguments bundle, leaves the flag false.
			isFilterActive = arguments?.getBoolean("fullContactDetails") ?: false
			isLoadingContacts = arguments?.getBoolean("loadLocalContacts") ?: false
			isEditMode = arguments?.getBoolean("returnRemoteContact") ?: false
			hasNameFilter = arguments?.getBoolean("f24ContactRequest") ?: false
			uiState.observe(
				viewLifecycleOwner,
				requireActivity().handleError()
			)
			contactItems.observe(viewLifecycleOwner, ContactsObserver(this@ContactsFragment))
			pendingAction = ContactsViewModel.ContactActions.DETAIL
			favoritesTitle = viewModel.getLabel(getString(R.string.rubrica_info_preferiti_label))
			otherContactsTitle = viewModel.getLabel(
				getString(R.string.ricaricatelefonica_rubrica_altra_sezione_name)
			)
			// set dynamic texts
			binding.searchInputLayout.editText?.run {
				hint = viewModel.getLabel(getString(R.string.rubrica_list_cerca_hint))
			}
			binding.noContactsInfo.text =
				viewModel.getLabel(getString(R.string.ricaricatelefonica_rubrica_list_nessun_contatto_trovato)) // No results
		}

		binding.run {
			val context = requireContext()
			// The add button is hidden only while picking from the phone book.
			addButton.visibility = if (!viewModel.isLoadingContacts) View.VISIBLE else View.GONE
			contactsList.adapter = contactListAdapter
			// set listeners
			root.setOnClickListener(ContactsClickListener(this@ContactsFragment, this))
			searchInputLayout.setEndIconOnClickListener(
				ContactsSearchClearListener(0, binding)
			)
			searchInputLayout.editText?.let { editText ->
				editText.setOnEditorActionListener(
					ClearFocusOnActionDoneListener(
						editText
					)
				)
			}
			searchInputLayout.editText?.addTextChangedListener(SearchTextWatcher(this@ContactsFragment, this, context))  // filter search
			addButton.setOnClickListener(ContactsSearchClearListener(1, this@ContactsFragment))
			// Check permissions
			if (viewModel.isLoadingContacts) {
				when {
					ContextCompat.checkSelfPermission(
						requireContext(),
						android.Manifest.permission.READ_CONTACTS
					) == PackageManager.PERMISSION_GRANTED -> {
						// Set before loadContacts because that method returns an empty list until
						// the flag is true.
						hasContactsPermission = true
						viewModel.publishContacts(
							if (viewModel.isFilterActive) {
								ContactsLoader().getContacts(requireContext(), "")
							} else {
								loadContacts("")
							}
						)
					}

					else -> {
						permissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
					}
				}
			} else {
				viewModel.loadContacts(null, null, null, null, null)
			}
		}
	}

	/**
	 * Queries phone rows whose display name contains searchQuery, sorted by name ascending. For
	 * example, "an" becomes the pattern "%an%". Each phone row becomes one ContactItem, so a
	 * contact with two numbers appears twice.
	 */
	private fun loadContacts(searchQuery: String): List<ContactItem> {
		if (!hasContactsPermission) return emptyList()

		val projection = arrayOf(
			ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
			ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
			ContactsContract.CommonDataKinds.Phone.NUMBER,
			ContactsContract.CommonDataKinds.Phone.NUMBER
		)
		val selection = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} LIKE ?"
		val selectionArgs = arrayOf("%$searchQuery%")
		val sortOrder = "${ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME} ASC"

		val cursor: Cursor? = activity?.contentResolver?.query(
			ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
			projection,
			selection,
			selectionArgs,
			sortOrder
		)

		return mutableListOf<ContactItem>().apply {
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// When the CONTACT_ID column is absent a random UUID string is used, and the
					// name falls back to an empty string.
					val id = cursor.getCursorString(ContactsContract.CommonDataKinds.Phone.CONTACT_ID)
						?: UUID.randomUUID().toString()
					val name = cursor.getCursorString(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME) ?: ""
					val phone = cursor.getCursorString(ContactsContract.CommonDataKinds.Phone.NUMBER)
					// The third and fourth ContactItem values both come from the NUMBER column.
					val custom = cursor.getCursorString(ContactsContract.CommonDataKinds.Phone.NUMBER)
					add(ContactItem(id, name, phone, custom, emptyList(), emptyList()))
				}
				// The cursor is closed after the last row has been read. A null cursor, for
				// example when the fragment has no activity, gives an empty list.
				cursor.close()
			}
		}
	}

	/**
	 * getColumnIndex returns -1 for a column that is not in the projection, and takeIf turns that
	 * into null instead of calling getString with a bad index.
	 */
	fun Cursor.getCursorString(columnName: String): String? {
		return getColumnIndex(columnName).takeIf { it >= 0 }?.let { getString(it) }
	}

}
