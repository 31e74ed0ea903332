package com.fenlarex.jalvitro.route.api;

import androidx.fragment.app.Fragment;

// Test fixture: a fragment route's target.
public class RouteTestTargetFragment extends Fragment {
}
