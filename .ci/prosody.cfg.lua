-- Prosody for the app and its tests: XMPP on loopback with STARTTLS (the app requires it) from
-- the self-signed localhost certificate that .ci/servers makes, password login allowed. Started by
-- .ci/run.
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
modules_enabled = { "disco"; "roster"; "saslauth"; "tls"; "ping"; "smacks" }
modules_disabled = { "s2s"; "posix" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
data_path = "/var/lib/prosody"
certificates = "/etc/prosody/certs"
ssl = { certificate = "/etc/prosody/certs/localhost.crt"; key = "/etc/prosody/certs/localhost.key" }
pidfile = "/tmp/prosody-xy.pid"
log = { info = "/tmp/prosody-xy.log" }

VirtualHost "localhost"
