/* Stand-in for the MSA OAID service's native library: empty, so that loading it succeeds. */
